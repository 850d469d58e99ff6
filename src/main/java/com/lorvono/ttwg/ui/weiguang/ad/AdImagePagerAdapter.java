package com.lorvono.ttwg.ui.weiguang.ad;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.lorvono.ttwg.base.util.Logger;

import java.util.ArrayList;

public class AdImagePagerAdapter extends PagerAdapter {

	private ArrayList<ImageView> images;

	public AdImagePagerAdapter(ArrayList<ImageView> aImages) {
		images = aImages;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Don't do anything
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int index = position % images.size();
		if (index < 0) {
			index += images.size();
		}

		ImageView view = images.get(index);

		Logger.logWithTag("Jenwis", "ImageAdapter position=" + index);
		Logger.logWithTag("Jenwis", "ImageAdapter view id=" + view.getId());

		ViewParent vp = view.getParent();
		if (vp != null) {
			ViewGroup parent = (ViewGroup) vp;
			parent.removeView(view);
		}
		container.addView(view);
		return view;
	}
}
