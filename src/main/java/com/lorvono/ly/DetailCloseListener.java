package com.lorvono.ly;

import android.view.View;

/** The close button of the flash sale product: back to the list. */
class DetailCloseListener implements View.OnClickListener {
	private final Robsingle_detailActivity activity;

	DetailCloseListener(Robsingle_detailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
