package com.lorvono.ly;

import android.view.View;

import com.lorvono.widget.ToastUtil;

/**
 * Checks that an account and a password were typed, then checks them against the store on a
 * thread of its own; the handler gets 0 when they match, 2 when not.
 */
class LoginButtonClickListener implements View.OnClickListener {
	private final LoginActivity activity;

	LoginButtonClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String account = activity.accountInput.getText().toString().trim();
		final String password = activity.passwordInput.getText().toString();
		if (account.length() == 0) {
			ToastUtil.show(activity, "请输入手机号码");
			return;
		}
		if (password.length() == 0) {
			ToastUtil.show(activity, "请输入密码");
			return;
		}
		activity.pendingAccount = account;
		activity.pendingPassword = password;
		new Thread() {
			@Override
			public void run() {
				activity.handler.sendEmptyMessage(activity.loginWithPassword(account, password) ? 0 : 2);
			}
		}.start();
	}
}
