package com.lorvono.ly;

import android.view.View;

/** The notice page's title button: closes the page. */
class TitleButtonClickListener implements View.OnClickListener {
	private final Notices_detailActivity activity;

	TitleButtonClickListener(Notices_detailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
