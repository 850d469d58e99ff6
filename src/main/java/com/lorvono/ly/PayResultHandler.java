package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

/**
 * Message 1: shows the donation to confirm (whom, how much, from which balance); with too little
 * balance the pay button is off.
 */
class PayResultHandler extends Handler {
	private final WeiJuan_fkActivity activity;

	PayResultHandler(WeiJuan_fkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		float balance = ((Float) msg.obj).floatValue();
		activity.headText.setText("请确认您的捐款");
		activity.objectText.setText("捐款对象：" + activity.donation.getName() + " " + activity.donation.getBirthDate()
				+ " " + activity.donation.getAddress());
		activity.amountText.setText(Html.fromHtml("捐款金额：<font color=red >¥" + activity.money + "</font>"));
		activity.dateText.setText("余额：¥" + balance + (activity.count > 0 ? "，您已为该项目捐助" + activity.count + "次" : ""));
		if (balance < Float.parseFloat(activity.money)) {
			activity.payButton.setText("余额不足");
			activity.payButton.setEnabled(false);
		} else {
			activity.payButton.setText("确认付款");
			activity.payButton.setEnabled(true);
		}
	}
}
