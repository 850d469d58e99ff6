package com.lorvono.ly;

import android.view.View;

/** The home screen's back-to-top button: scrolls the page to its top and hides the button. */
class StickyTopClickListener implements View.OnClickListener {
	private final HomeActivity activity;

	StickyTopClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.scrollView.scrollTo(0, 0);
		activity.stickyTopImage.setVisibility(View.GONE);
	}
}
