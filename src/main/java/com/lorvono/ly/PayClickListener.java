package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/** Pays the donation: the closing screen takes it from the balance; this one goes. */
class PayClickListener implements View.OnClickListener {
	private final WeiJuan_fkActivity activity;

	PayClickListener(WeiJuan_fkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WeiJuan_fk_finishActivity.class);
		intent.putExtra("weijuaninfo", activity.donation);
		intent.putExtra("money", activity.money);
		activity.startActivity(intent);
		activity.finish();
	}
}
