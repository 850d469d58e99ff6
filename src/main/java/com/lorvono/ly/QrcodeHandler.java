package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorvono.widget.ToastUtil;

/** Shows the QR code page (message 1, obj its address and text) or says it could not be loaded (2). */
class QrcodeHandler extends Handler {
	private final MyqrcodeActivity activity;

	QrcodeHandler(MyqrcodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.GONE);
		switch (msg.what) {
		case 1:
			String[] page = (String[]) msg.obj;
			activity.webView.loadDataWithBaseURL(page[0], page[1], "text/html", "utf-8", null);
			activity.tgewmButton.setEnabled(true);
			break;
		case 2:
			ToastUtil.show(activity, "二维码加载失败，请稍后再试");
			break;
		default:
			break;
		}
	}
}
