package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/** The categories screen's menu icon: opens the category popup (IndexInfoUI). */
class Iv2ClickListener implements View.OnClickListener {
	private final FenleiActivity activity;

	Iv2ClickListener(FenleiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, IndexInfoUI.class));
	}
}
