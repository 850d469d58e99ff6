package com.lorvono.ly;

import android.view.View;

import com.lorvono.data.DataRecord;
import com.lorvono.data.ProfileRecord;
import com.lorvono.widget.ToastUtil;

import java.security.SecureRandom;

/**
 * Sends an activation code to the number typed, unless another account has it: the code is kept
 * in the store's session records, which the shop's server sends by SMS.
 */
class WxSendCodeClick implements View.OnClickListener {
	private final WXactivateActivity activity;

	WxSendCodeClick(WXactivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String mobile = activity.accountInput.getText().toString().trim();
		if (!mobile.matches("1\\d{10}")) {
			ToastUtil.show(activity, "请输入正确的手机号码");
			return;
		}
		activity.sendCodeButton.setEnabled(false);
		new Thread() {
			@Override
			public void run() {
				ProfileRecord owner = ProfileRecord.find(mobile, "mobile", "profile");
				if (owner != null && !owner.id.equals(activity.profileId)) {
					activity.smsHandler.sendEmptyMessage(2);
					return;
				}
				WXactivateActivity.smsCode = 1000 + new SecureRandom().nextInt(9000);
				DataRecord session = DataRecord.create("session", "");
				session.fields.put("deleted", "0");
				session.fields.put("mobile", mobile);
				session.fields.put("checkcode", String.valueOf(WXactivateActivity.smsCode));
				session.fields.put("status", "activate");
				session.save("session");
				activity.lastPhone = mobile;
				activity.smsHandler.sendEmptyMessage(1);
			}
		}.start();
	}
}
