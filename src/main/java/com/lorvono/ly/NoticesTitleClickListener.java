package com.lorvono.ly;

import android.view.View;

/** The notices screen's title bar: closes the screen. */
class NoticesTitleClickListener implements View.OnClickListener {
	private final NoticesActivity activity;

	NoticesTitleClickListener(NoticesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
