package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lorvono.widget.ToastUtil;
import com.qlq.ly.R;

/** Message 1: the motto was saved at obj; it now shows, and how long it lasts. */
class UsageHandler extends Handler {
	private final UserusageActivity activity;

	UsageHandler(UserusageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		activity.label = activity.contentInput.getText().toString().trim();
		activity.contentText.setText(activity.label);
		activity.contentText.setVisibility(View.VISIBLE);
		TextView savedTime = (TextView) activity.findViewById(R.id.ts2);
		TextView expiry = (TextView) activity.findViewById(R.id.ts3);
		savedTime.setText("您上次的保存时间是" + msg.obj);
		savedTime.setVisibility(View.VISIBLE);
		expiry.setText("您的个性主题还有3天将会失效");
		expiry.setVisibility(View.VISIBLE);
		ToastUtil.show(activity, "个性主题已保存");
	}
}
