package com.lorvono.ly;

import android.view.View;

/** The back-to-top button scrolls the donation page to its top. */
class WeiJuanTopClick implements View.OnClickListener {
	private final WeiJuanActivity activity;

	WeiJuanTopClick(WeiJuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.scrollView.smoothScrollTo(0, 0);
		activity.bannerImage.setVisibility(View.GONE);
	}
}
