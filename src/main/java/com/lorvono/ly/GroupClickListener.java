package com.lorvono.ly;

import android.view.View;
import android.widget.ExpandableListView;

/** The cart's supplier groups stay open: a click on a group does not fold it. */
class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	private final ShoppingCartActivity activity;

	GroupClickListener(ShoppingCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}
}
