package com.lorvono.ly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** The carrier row of the shipping screen opens the carrier's tracking of the parcel. */
class WuliuRowClick implements View.OnClickListener {
	private final WuliuActivity activity;

	WuliuRowClick(WuliuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("invoicenumber", activity.trackingNo);
		bundle.putString("logisticsname", activity.logisticsName);
		Intent intent = new Intent(activity, Wuliu_infoActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
