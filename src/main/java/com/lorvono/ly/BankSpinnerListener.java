package com.lorvono.ly;

import android.view.View;
import android.widget.AdapterView;

/** Takes the bank picked: Alipay asks for an Alipay account, a bank for a card number. */
class BankSpinnerListener implements AdapterView.OnItemSelectedListener {
	private final TixianShenqingActivity activity;

	BankSpinnerListener(TixianShenqingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedBank = String.valueOf(parent.getItemAtPosition(position));
		activity.hasSavedBank = position > 0;
		if ("支付宝".equals(activity.selectedBank)) {
			activity.accountLabel.setText("支付宝账号：");
			activity.accountNameLabel.setText("收款人姓名：");
		} else {
			activity.accountLabel.setText("银行卡号：");
			activity.accountNameLabel.setText("开户名：");
		}
		activity.activityHelper.showAmounts();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
