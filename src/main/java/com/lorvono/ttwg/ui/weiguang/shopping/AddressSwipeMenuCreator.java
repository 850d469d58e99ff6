package com.lorvono.ttwg.ui.weiguang.shopping;

import android.graphics.Color;

import com.lorvono.ttwg.base.util.DensityUtil;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenu;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuCreator;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuItem;
import com.qlq.ly.R;

class AddressSwipeMenuCreator implements SwipeMenuCreator {

    final ManageAddressActivity activity;

    AddressSwipeMenuCreator(ManageAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // create "edit" item
        SwipeMenuItem editItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // set item background
        editItem.f(R.color.color_83d8e3);
        // set item width
        editItem.g(DensityUtil.dip2px(activity, 90.0F));
        // set item title
        editItem.d(R.string.edit);
        // set item title fontsize
        editItem.b(18);
        // set item icon
        editItem.e(R.drawable.ic_editor_pen);
        // set item title font color
        editItem.c(Color.WHITE);
        // add to menu
        menu.a(editItem);

        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // set item background
        deleteItem.f(R.color.color_pink_faaebc);
        // set item width
        deleteItem.g(DensityUtil.dip2px(activity, 90.0F));
        // set item title
        deleteItem.d(R.string.delete);
        // set item icon
        deleteItem.e(R.drawable.white_delete);
        // set item title fontsize
        deleteItem.b(18);
        // set item title font color
        deleteItem.c(Color.WHITE);
        // add to menu
        menu.a(deleteItem);
    }
}
