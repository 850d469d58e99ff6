package com.lorvono.ly;

import android.view.View;

import java.util.List;

/** The donation records' pages: the windows of its tab activities. */
class WoJuanPagerAdapter extends TabPagerAdapter {
	WoJuanPagerAdapter(WoJuanActivity activity, List<View> views) {
		super(activity, views);
	}
}
