package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/** The title bar of the donation's end: after a donation it goes back to the projects. */
class FinishBackClickListener implements View.OnClickListener {
	private final WeiJuan_fk_finishActivity activity;

	FinishBackClickListener(WeiJuan_fk_finishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.paid) {
			Intent intent = new Intent(activity, WeiJuanActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		}
		activity.finish();
	}
}
