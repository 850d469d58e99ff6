package com.lorvono.ly;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lorvono.widget.ToastUtil;

/**
 * The activation screen's messages: 0 one second of the code button's countdown (arg1 the
 * seconds left), 1 the code was sent, 2 the number belongs to another account, 3 the code is
 * wrong, 4 activated, 5 the account to activate was not found.
 */
class WxHandler extends Handler {
	private final WXactivateActivity activity;

	WxHandler(WXactivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (msg.arg1 > 0) {
				activity.sendCodeButton.setText(msg.arg1 + "秒后重发");
				sendMessageDelayed(obtainMessage(0, msg.arg1 - 1, 0), 1000);
			} else {
				activity.sendCodeButton.setText("获取验证码");
				activity.sendCodeButton.setEnabled(true);
			}
			break;
		case 1:
			ToastUtil.show(activity, "验证码已发送，请注意查收短信");
			activity.sendCodeButton.setEnabled(false);
			sendMessage(obtainMessage(0, 60, 0));
			break;
		case 2:
			ToastUtil.show(activity, "对不起，该手机号码已经被使用");
			activity.sendCodeButton.setEnabled(true);
			break;
		case 3:
			ToastUtil.show(activity, "验证码错误");
			break;
		case 4:
			ToastUtil.show(activity, "激活成功");
			if ("true".equals(activity.loginOk)) {
				activity.startActivity(new Intent(activity, MainActivity.class));
			}
			activity.finish();
			break;
		case 5:
			ToastUtil.show(activity, "对不起，没有找到要激活的帐号");
			break;
		default:
			break;
		}
	}
}
