package com.lorvono.ly;

import android.view.View;

/** The title bar of the donation screen goes back. */
class WeiJuanBannerClick implements View.OnClickListener {
	private final WeiJuanActivity activity;

	WeiJuanBannerClick(WeiJuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
