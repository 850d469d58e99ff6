package com.lorvono.ly;

import android.view.View;

import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.util.PriceUtil;
import com.lorvono.widget.ToastUtil;

/**
 * Checks the withdrawal request and sends it: the bank, account and name, an 18-character ID
 * card number, and an amount above 0 and within the balance, with no funds frozen. The store
 * then takes the amount off the balance and keeps the request (TixianShenqingActivity.submitWithdrawal).
 */
class SubmitClickListener2 implements View.OnClickListener {
	private final TixianShenqingActivity activity;

	SubmitClickListener2(TixianShenqingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		float amount = PriceUtil.parseAmount(activity.amountField.getText().toString());
		if (!activity.hasSavedBank) {
			ToastUtil.show(activity, "请选择开户银行");
		} else if (!activity.hasSavedAccount) {
			ToastUtil.show(activity, activity.accountLabel.getText().toString().replace("：", "") + "不能为空");
		} else if (!activity.hasSavedName) {
			ToastUtil.show(activity, activity.accountNameLabel.getText().toString().replace("：", "") + "不能为空");
		} else if (activity.idCardField.getText().toString().trim().length() != 18) {
			ToastUtil.show(activity, "请输入18位身份证号码");
		} else if (!activity.hasAmount || amount <= 0) {
			ToastUtil.show(activity, "请输入提现金额");
		} else if (amount > PriceUtil.toFloat(MyApp.getInstance().getBalance())) {
			ToastUtil.show(activity, "提现金额不能大于余额");
		} else {
			activity.submitButton.setEnabled(false);
			new Thread() {
				@Override
				public void run() {
					final boolean frozen = TixianShenqingActivity.hasFrozenFunds();
					if (!frozen) {
						activity.submitWithdrawal();
						MyApp.getInstance().setBalance(String.valueOf(activity.newBalance));
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (frozen) {
								activity.submitButton.setEnabled(true);
								ToastUtil.show(activity, "您有冻结中的资金，暂时不能提现");
								return;
							}
							activity.statusLabel.setText("待处理");
							activity.dateLabel.setText(NetworkUtil.getCurrentDateTime());
							activity.newBalanceLabel.setText("提现后余额：" + activity.newBalance + "元");
							ToastUtil.show(activity, "提现申请已提交，请耐心等待");
						}
					});
				}
			}.start();
		}
	}
}
