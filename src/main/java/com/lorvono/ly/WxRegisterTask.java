package com.lorvono.ly;

import android.content.Context;

import com.lorvono.data.DataRecord;
import com.lorvono.data.ProfileRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;

import org.apache.cordova.qlj.MD5Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Activates the WeChat account the screen was opened for: the code must be the one sent to the
 * number within the hour; the account then gets the number and the password (as MD5), the
 * inviter's relation for an invitation code, and is signed in.
 */
class WxRegisterTask implements Runnable {
	private final WXactivateActivity activity;

	WxRegisterTask(WXactivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String mobile = activity.accountInput.getText().toString().trim();
		String code = WXactivateActivity.codeInput.getText().toString().trim();
		String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(NetworkUtil.getOffsetDate(Calendar.HOUR_OF_DAY, -1));
		List sessions = QueryBuilder.from("BigContent").index("session").where("type", "eic", "session")
				.where("my.mobile", "=", mobile).where("my.status", "=", "activate")
				.where("published", ">=", since).orderBy("published", "@D").offset(0).limit(1).list();
		if (sessions.isEmpty() || !code.equals(((DataRecord) sessions.get(0)).fields.get("checkcode"))) {
			activity.smsHandler.sendEmptyMessage(3);
			return;
		}
		ProfileRecord owner = ProfileRecord.find(mobile, "mobile", "profile");
		if (owner != null && !owner.id.equals(activity.profileId)) {
			activity.smsHandler.sendEmptyMessage(2);
			return;
		}
		ProfileRecord profile = ProfileRecord.find(activity.profileId, "id", "profile");
		if (profile == null) {
			activity.smsHandler.sendEmptyMessage(5);
			return;
		}
		try {
			profile.password = MD5Util.md5Hex(activity.password1Input.getText().toString());
		} catch (Exception e) {
			activity.smsHandler.sendEmptyMessage(5);
			return;
		}
		profile.mobile = mobile;
		profile.account = mobile;
		profile.fields.put("type", "wxuser");
		profile.save("profile,profile_" + profile.id);
		String invitationCode = activity.inviteCodeInput.getText().toString().trim();
		ProfileRecord inviter = invitationCode.length() == 0 ? null
				: ProfileRecord.find(invitationCode, "invitecode", "profile");
		if (inviter != null) {
			DataRecord relation = DataRecord.create("myrelation", "");
			relation.fields.put("deleted", "0");
			relation.fields.put("reltypeid", "1");
			relation.fields.put("PROFILEID", inviter.id);
			relation.fields.put("relprofileid", profile.id);
			relation.save("myrelation");
		}
		MyApp app = MyApp.getInstance();
		app.setProfileId(profile.id);
		app.setGuid(profile.guid);
		app.setPassword(profile.password);
		app.setNickname(profile.nickname);
		app.setMobile(mobile);
		app.setHeadImage(profile.headImage);
		activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
				.putString("PROFILEID", profile.id).putString("MOBILE", mobile)
				.putString("ANONYMITY", "false").commit();
		activity.smsHandler.sendEmptyMessage(4);
	}
}
