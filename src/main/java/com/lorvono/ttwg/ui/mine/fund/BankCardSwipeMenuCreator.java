/*
 * Builds the swipe-out menu for each bank card row: one delete button with a red background, a
 * white delete title at size 15, and a width of 90 dp converted to pixels for the activity's
 * screen density.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.graphics.Color;

import com.lorvono.ttwg.base.util.DensityUtil;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenu;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuCreator;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuItem;
import com.qlq.ly.R;

class BankCardSwipeMenuCreator implements SwipeMenuCreator {
    final BankCardsActivity activity;

    BankCardSwipeMenuCreator(BankCardsActivity activity) { 
    	this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
        deleteItem.setBackground(R.color.color_red);
        deleteItem.setWidth(DensityUtil.dipToPx(activity, 90.0F));
        deleteItem.setTitle(R.string.delete);
        deleteItem.setTitleSize(15);
        deleteItem.setTitleColor(Color.WHITE);
        // This is the only item added, so the menu click callback receives it as index 0.
        menu.addMenuItem(deleteItem);
    }
}
