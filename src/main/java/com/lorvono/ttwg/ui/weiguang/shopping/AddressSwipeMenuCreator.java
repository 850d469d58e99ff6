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
        editItem.setBackground(R.color.color_83d8e3);
        // set item width
        editItem.setWidth(DensityUtil.dip2px(activity, 90.0F));
        // set item title
        editItem.setTitle(R.string.edit);
        // set item title fontsize
        editItem.setTitleSize(18);
        // set item icon
        editItem.setIcon(R.drawable.ic_editor_pen);
        // set item title font color
        editItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(editItem);

        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // set item background
        deleteItem.setBackground(R.color.color_pink_faaebc);
        // set item width
        deleteItem.setWidth(DensityUtil.dip2px(activity, 90.0F));
        // set item title
        deleteItem.setTitle(R.string.delete);
        // set item icon
        deleteItem.setIcon(R.drawable.white_delete);
        // set item title fontsize
        deleteItem.setTitleSize(18);
        // set item title font color
        deleteItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(deleteItem);
    }
}
