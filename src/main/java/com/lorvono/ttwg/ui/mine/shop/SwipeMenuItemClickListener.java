/*
 * Handles taps on a row's swipe menu. Index 0, the only item DeleteMenuCreator adds, deletes that
 * single record by passing it to batchDelete in a one-element list.
 */
package com.lorvono.ttwg.ui.mine.shop;

import com.lorvono.ttwg.bean.response.GetDistributionResponse.PageInfo.DistributionInfo;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenu;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

class SwipeMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

	final ShopProductFragment fragment;

	SwipeMenuItemClickListener(ShopProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		switch (index) {
			case 0:
				ArrayList<DistributionInfo> infos = new ArrayList<>();
				// The menu position is used directly as an index into distributionList, with no
				// shift of one.
				infos.add(fragment.distributionList.get(position));
				fragment.batchDelete(infos);
				break;
			default:
				break;
		}
		// False is returned for every index.
		return false;
	}

}
