package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** The guide's enter button: the program starts (IndexActivity) and the guide closes. */
class EnterClickListener implements View.OnClickListener {
	private final Index4_1Activity activity;

	EnterClickListener(Index4_1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Activity guide = activity.getParent() != null ? activity.getParent() : activity;
		guide.startActivity(new Intent(guide, IndexActivity.class));
		guide.finish();
	}
}
