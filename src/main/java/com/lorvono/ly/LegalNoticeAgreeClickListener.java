package com.lorvono.ly;

import android.view.View;

/** The legal notice's agree button: the notice is read, the dialog closes. */
class LegalNoticeAgreeClickListener implements View.OnClickListener {
	private final FalvActivity activity;

	LegalNoticeAgreeClickListener(FalvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
