package com.lorvono.ly;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The guide's last page is shown: its animation plays (through its handler). */
class ActionReceiver extends BroadcastReceiver {
	private final Index4_1Activity activity;

	ActionReceiver(Index4_1Activity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.animHandler.sendEmptyMessage(0);
	}
}
