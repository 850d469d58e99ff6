package com.lorvono.ly;

import android.view.View;

import com.lorvono.data.DataRecord;
import com.lorvono.data.ProfileRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.ToastUtil;

import org.apache.cordova.qlj.MD5Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Registers the profile: checks what was typed, then on a thread of its own checks the code
 * against the one sent to the number within the hour and stores the new profile (its password
 * as MD5) and, with an invitation code, its relation to the inviter.
 */
class OkButtonClickListener implements View.OnClickListener {
	private final NewUserActivity activity;

	OkButtonClickListener(NewUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String mobile = activity.accountInput.getText().toString().trim();
		final String password = activity.password1Input.getText().toString();
		final String code = NewUserActivity.codeInput.getText().toString().trim();
		final String name = activity.nameInput.getText().toString().trim();
		final String invitationCode = activity.invitationCodeInput.getText().toString().trim();
		if (!mobile.matches("1\\d{10}")) {
			ToastUtil.show(activity, "请输入正确的手机号码");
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
		if (code.length() == 0) {
			ToastUtil.show(activity, "请输入验证码");
			return;
		}
		if (!activity.checkBox.isChecked()) {
			ToastUtil.show(activity, "请阅读并同意用户协议");
			return;
		}
		new Thread() {
			@Override
			public void run() {
				String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.format(NetworkUtil.getOffsetDate(Calendar.HOUR_OF_DAY, -1));
				List sessions = QueryBuilder.from("BigContent").index("session").where("type", "eic", "session")
						.where("my.mobile", "=", mobile).where("my.status", "=", "register")
						.where("published", ">=", since).orderBy("published", "@D").offset(0).limit(1).list();
				if (sessions.isEmpty() || !code.equals(((DataRecord) sessions.get(0)).fields.get("checkcode"))) {
					activity.handler.sendEmptyMessage(3);
					return;
				}
				if (ProfileRecord.find(mobile, "mobile", "profile") != null) {
					activity.handler.sendEmptyMessage(2);
					return;
				}
				ProfileRecord inviter = invitationCode.length() == 0 ? null
						: ProfileRecord.find(invitationCode, "invitecode", "profile");
				DataRecord profile = DataRecord.create("wxuser", "");
				profile.fields.put("deleted", "0");
				profile.fields.put("mobile", mobile);
				profile.fields.put("account", mobile);
				try {
					profile.fields.put("password", MD5Util.md5Hex(password));
				} catch (Exception e) {
					activity.handler.sendEmptyMessage(5);
					return;
				}
				profile.fields.put("guid", UUID.randomUUID().toString());
				profile.fields.put("nickname", name);
				profile.fields.put("balance", "0");
				profile.fields.put("latitude", String.valueOf(activity.latitude));
				profile.fields.put("longitude", String.valueOf(activity.longitude));
				profile.save("profile");
				if (profile.id == null) {
					activity.handler.sendEmptyMessage(5);
					return;
				}
				if (inviter != null) {
					DataRecord relation = DataRecord.create("myrelation", "");
					relation.fields.put("deleted", "0");
					relation.fields.put("reltypeid", "1");
					relation.fields.put("PROFILEID", inviter.id);
					relation.fields.put("relprofileid", profile.id);
					relation.save("myrelation");
				}
				activity.handler.sendEmptyMessage(4);
			}
		}.start();
	}
}
