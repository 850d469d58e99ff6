package com.lorvono.ly;

import android.view.View;

import com.qlq.ly.R;

/** The home screen's brand corner picture: shows the brand list tab (ppdq). */
class BrandClickListener implements View.OnClickListener {
	private final HomeActivity activity;

	BrandClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onClick(activity.findViewById(R.id.ppdq));
	}
}
