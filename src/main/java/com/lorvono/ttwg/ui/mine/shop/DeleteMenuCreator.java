/*
 * Builds the menu shown when a list row is swiped left: one item with a coloured background, a
 * title, an icon and white title text.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.app.Activity;
import android.graphics.Color;

import com.lorvono.ttwg.base.util.DensityUtil;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenu;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuCreator;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuItem;
import com.qlq.ly.R;

class DeleteMenuCreator implements SwipeMenuCreator {

	final ShopProductFragment fragment;
	final Activity activity;

	DeleteMenuCreator(ShopProductFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void createMenu(SwipeMenu menu) {
		SwipeMenuItem item2 = new SwipeMenuItem(activity);
		item2.setBackground(R.color.color_83d8e3);
		// The 90 dp width is converted to pixels for the screen density.
		item2.setWidth(DensityUtil.dipToPx(fragment.getBaseActivity(), 90.0F));
		item2.setTitle(R.string.off);
		item2.setTitleSize(15);
		item2.setIcon(R.drawable.white_off);
		item2.setTitleColor(Color.WHITE);
		// As the only item it has index 0, which SwipeMenuItemClickListener treats as delete.
		menu.addMenuItem(item2);
	}

}
