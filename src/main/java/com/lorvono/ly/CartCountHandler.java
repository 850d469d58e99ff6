package com.lorvono.ly;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Takes the cart count (arg1) that CartCountRunnable found: it is kept for the badges, and the
 * cart badge, once made, shows it (hidden at 0).
 */
class CartCountHandler extends Handler {
	private final MainActivity activity;

	CartCountHandler(MainActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.pendingCount = msg.arg1;
		if (activity.cartBadge != null) {
			activity.cartBadge.setText(String.valueOf(msg.arg1));
			if (msg.arg1 > 0) {
				activity.cartBadge.show();
			} else {
				activity.cartBadge.hide();
			}
		}
	}
}
