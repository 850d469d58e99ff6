package com.lorvono.ly;

import android.view.View;

import com.lorvono.widget.ToastUtil;

/** Checks what the activation screen holds, then activates the account (WxRegisterTask). */
class WxOkClick implements View.OnClickListener {
	private final WXactivateActivity activity;

	WxOkClick(WXactivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String mobile = activity.accountInput.getText().toString().trim();
		String password = activity.password1Input.getText().toString();
		if (!mobile.matches("1\\d{10}")) {
			ToastUtil.show(activity, "请输入正确的手机号码");
			return;
		}
		if (!mobile.equals(activity.lastPhone)) {
			ToastUtil.show(activity, "请先获取该手机号码的验证码");
			return;
		}
		if (password.length() < 6 || password.length() > 16) {
			ToastUtil.show(activity, "密码长度为6到16位");
			return;
		}
		if (!password.equals(activity.password2Input.getText().toString())) {
			ToastUtil.show(activity, "两次输入的密码不一致");
			return;
		}
		if (WXactivateActivity.codeInput.getText().toString().trim().length() == 0) {
			ToastUtil.show(activity, "请输入验证码");
			return;
		}
		new Thread(activity.registerTask).start();
	}
}
