package com.lorvono.ly;

import android.view.View;

/** The legal notice's close mark: the dialog closes. */
class LegalNoticeCloseClickListener implements View.OnClickListener {
	private final FalvActivity activity;

	LegalNoticeCloseClickListener(FalvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
