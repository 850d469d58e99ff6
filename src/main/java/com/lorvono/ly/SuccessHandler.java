package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorvono.adapter.OrderHelper;
import com.qlq.ly.R;

/**
 * The payment result screen: 0 the products of the order are shown, 1 the payment result is
 * known: its message, detail and amount, and the screen may be left.
 */
class SuccessHandler extends Handler {
	private final SuccessActivity activity;

	SuccessHandler(SuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.adapter = new OrderHelper(activity, activity.items);
			activity.gridView.setAdapter(activity.adapter);
			break;
		case 1:
			activity.successText1.setText(activity.successMessage);
			activity.successText2.setText(activity.successDetail);
			activity.moneyText.setText("¥" + activity.orderAmount);
			activity.successImage.setBackgroundResource(activity.paySuccess ? R.drawable.pay_success
					: R.drawable.pay_fail);
			activity.ggtLayout.setVisibility(activity.paySuccess ? View.VISIBLE : View.GONE);
			activity.paymentDone = true;
			activity.enableExit();
			break;
		default:
			break;
		}
	}
}
