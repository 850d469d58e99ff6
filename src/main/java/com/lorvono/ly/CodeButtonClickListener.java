package com.lorvono.ly;

import android.view.View;

import com.lorvono.data.DataRecord;
import com.lorvono.data.ProfileRecord;
import com.lorvono.widget.ToastUtil;

import java.security.SecureRandom;

/**
 * Sends a registration code to the number typed: a number already registered gets message 2;
 * otherwise a new code is kept in the store's session records, which the shop's server sends by
 * SMS, and message 1 starts the countdown.
 */
class CodeButtonClickListener implements View.OnClickListener {
	private final NewUserActivity activity;

	CodeButtonClickListener(NewUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String mobile = activity.accountInput.getText().toString().trim();
		if (!mobile.matches("1\\d{10}")) {
			ToastUtil.show(activity, "请输入正确的手机号码");
			return;
		}
		activity.codeButton.setEnabled(false);
		new Thread() {
			@Override
			public void run() {
				if (ProfileRecord.find(mobile, "mobile", "profile") != null) {
					activity.handler.sendEmptyMessage(2);
					return;
				}
				NewUserActivity.smsCode = 1000 + new SecureRandom().nextInt(9000);
				DataRecord session = DataRecord.create("session", "");
				session.fields.put("deleted", "0");
				session.fields.put("mobile", mobile);
				session.fields.put("checkcode", String.valueOf(NewUserActivity.smsCode));
				session.fields.put("status", "register");
				session.save("session");
				activity.handler.sendEmptyMessage(1);
			}
		}.start();
	}
}
