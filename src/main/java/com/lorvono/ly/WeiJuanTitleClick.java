package com.lorvono.ly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** "My donations" opens the profile's donation records (WoJuanActivity). */
class WeiJuanTitleClick implements View.OnClickListener {
	private final WeiJuanActivity activity;

	WeiJuanTitleClick(WeiJuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("liuyang", "WeiJuanActivity");
		Intent intent = new Intent(activity, WoJuanActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
