/*
 * Builds the swipe menu for each product row: a single item, 90 dp wide, with the off title and
 * icon in white 15-size text.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.app.Activity;
import android.graphics.Color;

import com.qlq.ly.R;
import com.lorvono.ttwg.base.util.DensityUtil;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenu;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuCreator;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuItem;

class ProductMenuCreator implements SwipeMenuCreator {

    final SupplierProductFragment fragment;
    final Activity activity;

    ProductMenuCreator(SupplierProductFragment fragment, Activity activity) {
        super();
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void createMenu(SwipeMenu menu) {

        // create "off" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
        deleteItem.setBackground(R.color.color_83d8e3);
        // dip2px converts 90 dp to pixels for the screen's density, so the button keeps the same
        // physical width on different devices.
        deleteItem.setWidth(DensityUtil.dip2px(fragment.getBaseActivity(), 90.0F));
        deleteItem.setTitle(R.string.off);
        deleteItem.setTitleSize(15);
        deleteItem.setIcon(R.drawable.white_off);
        deleteItem.setTitleColor(Color.WHITE);
        // As the only item added, it sits at index 0, which is the index SwipeMenuClickListener
        // acts on.
        menu.addMenuItem(deleteItem);
    }
}
