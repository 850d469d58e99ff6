package com.lorvono.ly;

import android.view.View;

/** A tab title of the account book's pager: shows its page. */
class TabClickListener2 implements View.OnClickListener {
	private final GerenZhangbuActivity2 activity;
	private final int index;

	TabClickListener2(GerenZhangbuActivity2 activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.selectTab(index);
	}
}
