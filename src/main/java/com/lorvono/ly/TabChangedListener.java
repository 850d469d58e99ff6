package com.lorvono.ly;

import android.widget.TabHost;

/** Restyles the account book's tabs when another one is picked. */
class TabChangedListener implements TabHost.OnTabChangeListener {
	private final GerenZhangbuActivity activity;

	TabChangedListener(GerenZhangbuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		activity.styleTabs(activity.tabHost);
	}
}
