package com.lorvono.ly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The button of the flash sale result: the product opens (Robsingle_detailActivity), to be
 * bought at the sale price when it was won, to be looked at when it was missed.
 */
class DialogConfirmListener implements View.OnClickListener {
	private final Robsingle_DialogActivity activity;

	DialogConfirmListener(Robsingle_DialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("positions", activity.positions);
		bundle.putString("from", activity.fromTag);
		bundle.putString("kucun", activity.stockText);
		bundle.putString("ifgoods", "1");
		Intent intent = new Intent(activity, Robsingle_detailActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.finish();
	}
}
