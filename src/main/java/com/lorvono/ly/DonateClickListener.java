package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

import com.lorvono.widget.ToastUtil;

/**
 * Checks the amount to donate (a whole number of yuan, within the balance and what the project
 * still needs), then opens the payment confirmation with the project and the amount.
 */
class DonateClickListener implements View.OnClickListener {
	private final WeiJuan_ItemActivity activity;

	DonateClickListener(WeiJuan_ItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!v.isClickable()) {
			return;
		}
		String money = activity.moneyInput.getText().toString().trim();
		if (money.length() == 0) {
			ToastUtil.show(activity, "请输入捐款金额");
			return;
		}
		if (!money.matches("\\d{1,7}") || Integer.parseInt(money) <= 0) {
			ToastUtil.show(activity, "捐款金额须为整数");
			return;
		}
		int amount = Integer.parseInt(money);
		if (amount > activity.balance) {
			ToastUtil.show(activity, "余额不足");
			return;
		}
		int left = Integer.parseInt(activity.donation.getTargetAmount())
				- Integer.parseInt(activity.donation.getRaisedAmount());
		if (amount > left) {
			ToastUtil.show(activity, "捐款金额不能超过项目还需的" + left + "元");
			return;
		}
		Intent intent = new Intent(activity, WeiJuan_fkActivity.class);
		intent.putExtra("weijuaninfo", activity.donation);
		intent.putExtra("money", money);
		activity.startActivity(intent);
	}
}
