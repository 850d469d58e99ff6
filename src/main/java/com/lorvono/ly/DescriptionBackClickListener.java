package com.lorvono.ly;

import android.view.View;

/** The description page's title button: closes the page. */
class DescriptionBackClickListener implements View.OnClickListener {
	private final DesActivity activity;

	DescriptionBackClickListener(DesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
