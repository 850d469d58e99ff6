package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;

/** Shows the honour page HonorLoadThread made (obj) in the web view. */
class HonorHandler extends Handler {
	private final HonorActivity activity;

	HonorHandler(HonorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.webView.loadDataWithBaseURL(activity.honorUrl, (String) msg.obj, "text/html", "utf-8", null);
	}
}
