package com.lorvono.ly;

import android.view.View;

import com.lorvono.data.DataRecord;
import com.lorvono.data.ProfileRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.ToastUtil;

import java.util.List;

/**
 * Saves the personal motto typed (at most 30 characters) as the profile's signature and notes
 * when it was saved in the profile's login log; the handler then gets message 1 with the time.
 */
class UsageSaveClick implements View.OnClickListener {
	private final UserusageActivity activity;

	UsageSaveClick(UserusageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String text = activity.contentInput.getText().toString().trim();
		if (text.length() == 0) {
			ToastUtil.show(activity, "请输入您的个性主题");
			return;
		}
		if (text.length() > 30) {
			ToastUtil.show(activity, "个性主题不能超过30个字");
			return;
		}
		new Thread() {
			@Override
			public void run() {
				String profileId = activity.profileId;
				String now = NetworkUtil.getCurrentDateTime();
				ProfileRecord profile = ProfileRecord.fetch(profileId, "id", "profile_" + profileId);
				profile.signature = text;
				profile.save("profile,profile_" + profileId);
				MyApp.getInstance().savePreference("signature", text);
				List logs = QueryBuilder.from("Content").key("lastloginlog_" + profileId)
						.where("type", "eic", "lastloginlog").where("my.deleted", "=", "0")
						.where("my.profileid", "=", profileId).limit(1).list();
				DataRecord log = logs.isEmpty() ? DataRecord.create("lastloginlog", "") : (DataRecord) logs.get(0);
				log.fields.put("deleted", "0");
				log.fields.put("profileid", profileId);
				log.fields.put("lastsignaturetime", now);
				log.save("lastloginlog,lastloginlog_" + profileId);
				activity.handler.obtainMessage(1, now).sendToTarget();
			}
		}.start();
	}
}
