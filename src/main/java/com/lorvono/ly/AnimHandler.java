package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;

/** Plays the text animation of the guide's last page. */
class AnimHandler extends Handler {
	private final Index4_1Activity activity;

	AnimHandler(Index4_1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Index4_1Activity.playTextAnimation(activity);
	}
}
