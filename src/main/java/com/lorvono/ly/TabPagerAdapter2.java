package com.lorvono.ly;

import android.view.View;

import java.util.List;

/** The account book's pages: the windows of its tab activities. */
class TabPagerAdapter2 extends TabPagerAdapter {
	TabPagerAdapter2(GerenZhangbuActivity2 activity, List<View> views) {
		super(activity, views);
	}
}
