package com.lorvono.ttwg.ui.mine.attention;

import android.graphics.Color;

import com.lorvono.ttwg.base.util.DensityUtil;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenu;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuCreator;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuItem;
import com.qlq.ly.R;

/**
 * Builds a single red delete item per row. Its index 0 is what SwipeMenuItemClickListener matches.
 */
class SwipeMenuCreator2 implements SwipeMenuCreator {
	final AttentionShopFragment fragment;

	SwipeMenuCreator2(AttentionShopFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Width is 90 dp in pixels, e.g. 270 px at density 3.0.
	 */
	@Override
	public void createMenu(SwipeMenu menu) {
		// create "delete" item
		SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.getHostActivity()
				.getApplicationContext());
		// set item background
		deleteItem.setBackground(R.color.color_red);
		// set item width
		deleteItem.setWidth(DensityUtil.dipToPx(fragment.getHostActivity(), 90.0F));
		// set item content
		deleteItem.setTitle(R.string.delete);
		// set item title font size
		deleteItem.setTitleSize(18);
		// set item title font color
		deleteItem.setTitleColor(Color.WHITE);
		// add to menu
		menu.addMenuItem(deleteItem);
	}
}
