package com.lorvono.ly;

import android.view.View;

import com.lorvono.data.ProfileRecord;
import com.lorvono.util.MyApp;
import com.lorvono.widget.ToastUtil;

import org.apache.cordova.qlj.MD5Util;

/**
 * Changes the signed-in profile's password: the old one (in the code field) must match the
 * stored one, the new one is typed twice; the store then keeps the new one as MD5.
 */
class ChangepwdSubmitListener implements View.OnClickListener {
	private final ChangepwdActivity activity;

	ChangepwdSubmitListener(ChangepwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String oldPassword = activity.code.getText().toString();
		final String password = activity.password1edit.getText().toString();
		if (oldPassword.length() == 0) {
			ToastUtil.show(activity, "请输入原密码");
			return;
		}
		if (password.length() < 6 || password.length() > 16) {
			ToastUtil.show(activity, "新密码长度为6到16位");
			return;
		}
		if (!password.equals(activity.password2edit.getText().toString())) {
			ToastUtil.show(activity, "两次输入的新密码不一致");
			return;
		}
		new Thread() {
			@Override
			public void run() {
				String profileId = MyApp.getInstance().getProfileId();
				ProfileRecord profile = profileId == null ? null : ProfileRecord.find(profileId, "id", "profile");
				String message;
				boolean changed = false;
				if (profile == null) {
					message = activity.notBoundMessage;
				} else if (!ProfileRecord.checkPassword(profile.password, oldPassword)) {
					message = "原密码错误";
				} else {
					try {
						profile.password = MD5Util.md5Hex(password);
						profile.save("profile,profile_" + profileId);
						MyApp.getInstance().setPassword(profile.password);
						message = "密码修改成功";
						changed = true;
					} catch (Exception e) {
						message = "密码修改失败，请稍后再试";
					}
				}
				final String text = message;
				final boolean done = changed;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.show(activity, text);
						if (done) {
							activity.finish();
						}
					}
				});
			}
		}.start();
	}
}
