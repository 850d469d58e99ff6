package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;

import com.lorvono.widget.ToastUtil;

/**
 * The registration screen's messages: 0 one second of the code button's countdown, 1 the code
 * was sent, 2 the number is taken, 3 the code is wrong, 4 registered, 5 the store did not take
 * the profile.
 */
class NewUserHandler extends Handler {
	private final NewUserActivity activity;

	NewUserHandler(NewUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.destroyed) {
			return;
		}
		switch (msg.what) {
		case 0:
			activity.countdownSeconds--;
			if (activity.countdownSeconds > 0) {
				activity.codeButton.setText(activity.countdownSeconds + "秒后重发");
				sendEmptyMessageDelayed(0, 1000);
			} else {
				activity.countdownSeconds = 60;
				activity.codeButton.setText("获取验证码");
				activity.codeButton.setEnabled(true);
			}
			break;
		case 1:
			ToastUtil.show(activity, "验证码已发送，请注意查收短信");
			activity.codeButton.setEnabled(false);
			activity.codeButton.setText(activity.countdownSeconds + "秒后重发");
			sendEmptyMessageDelayed(0, 1000);
			break;
		case 2:
			ToastUtil.show(activity, activity.messageText);
			activity.codeButton.setEnabled(true);
			break;
		case 3:
			ToastUtil.show(activity, "验证码错误");
			break;
		case 4:
			ToastUtil.show(activity, "注册成功，请登录");
			NewUserActivity.closeActivity(activity);
			break;
		case 5:
			ToastUtil.show(activity, "注册失败，请稍后再试");
			break;
		default:
			break;
		}
	}
}
