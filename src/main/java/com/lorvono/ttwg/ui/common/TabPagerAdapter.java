/*
 * Fragment pager adapter over a caller-supplied list of BaseFragment pages. The list is kept by
 * reference and read on each call, and a null list gives zero pages.
 */
package com.lorvono.ttwg.ui.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvono.ttwg.ui.BaseFragment;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<BaseFragment> fragments;

	public TabPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int i) {
		return fragments != null ? fragments.get(i) : null;
	}

	@Override
	public int getCount() {
		return fragments != null ? fragments.size() : 0;
	}

}
