package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

/** "去逛一逛" of the empty cart: back to the main screen to shop. */
class GoHomeClickListener implements View.OnClickListener {
	private final ShoppingCartActivity activity;

	GoHomeClickListener(ShoppingCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
