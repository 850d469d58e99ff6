package com.lorvono.ly;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.lorvono.util.MyApp;
import com.lorvono.util.PriceUtil;

/**
 * What the withdrawal screen's listeners share: putting the keyboard away, and working out and
 * showing the fee, the amount paid out and the balance left for the amount typed.
 */
class ActivityHelper {
	private final TixianShenqingActivity activity;

	ActivityHelper(TixianShenqingActivity activity) {
		this.activity = activity;
	}

	void hideKeyboard() {
		if (activity.getCurrentFocus() != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/** The fee of an amount: Alipay takes 0.5%, at least 1 and at most 25; the banks take none. */
	float fee(float amount) {
		if (!"支付宝".equals(activity.selectedBank) || amount <= 0) {
			return 0;
		}
		float fee = PriceUtil.calculateFee(amount, 0.005F);
		return fee <= 1 ? 1 : fee >= 25 ? 25 : fee;
	}

	/** Shows the fee, the amount paid out and the balance left for the amount typed. */
	void showAmounts() {
		float amount = PriceUtil.parseAmount(activity.amountField.getText().toString());
		float balance = PriceUtil.toFloat(MyApp.getInstance().getBalance());
		float fee = fee(amount);
		activity.feeLabel.setText("手续费：" + fee + "元");
		activity.realAmountLabel.setText("实际到账：" + PriceUtil.calculateRealAmount(amount, fee) + "元");
		activity.newBalanceLabel.setText("提现后余额：" + PriceUtil.subtract(balance, amount) + "元");
	}
}
