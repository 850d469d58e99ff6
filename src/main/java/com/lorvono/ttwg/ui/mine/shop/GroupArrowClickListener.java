/*
 * Toggles one order group of the order list open or closed when its arrow icon is tapped, and
 * swaps the arrow image to match. It reads and changes the expansion state through the adapter's
 * pull-to-refresh list view. When the last group opens, it also scrolls by the measured height of
 * that group's first child so the newly shown items come into view.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.view.View;
import android.widget.ImageView;

import com.qlq.ly.R;

class GroupArrowClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final int groupPosition;
	final ImageView arrowView;

	GroupArrowClickListener(OrderListAdapter adapter, int groupPosition,
			ImageView arrowView) {
		super();
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.arrowView = arrowView;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listView.getRefreshableView().isGroupExpanded(groupPosition)) {
			adapter.listView.getRefreshableView().collapseGroup(groupPosition);
			arrowView.setImageResource(R.drawable.ic_arrow_left);
		} else {
			adapter.listView.getRefreshableView().expandGroup(groupPosition);
			arrowView.setImageResource(R.drawable.ic_arrow_down);
			adapter.listView.getRefreshableView().scrollBy(0, -1);
			// Scroll further so the expanded children of the last group become visible
			if (groupPosition == adapter.orders.size()-1) {
				// Passing a null convertView makes the adapter inflate and bind a fresh row.
				// Measuring it with 0, 0 (unspecified size) gives its natural height, which is
				// then used as the scroll amount.
				View childView = adapter.getChildView(groupPosition, 0, true, null, null);
				childView.measure(0, 0);
				adapter.listView.getRefreshableView().smoothScrollByOffset(childView.getMeasuredHeight());
			}
		}
	}
}
