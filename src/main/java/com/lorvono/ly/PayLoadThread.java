package com.lorvono.ly;

import com.lorvono.data.ProfileRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;

/**
 * Loads what the payment confirmation shows: the balance the amount is paid from (obj) and how
 * often the profile gave to the project before (count); the handler then gets message 1.
 */
class PayLoadThread extends Thread {
	private final WeiJuan_fkActivity activity;

	PayLoadThread(WeiJuan_fkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String profileId = MyApp.getInstance().getProfileId();
		ProfileRecord profile = ProfileRecord.load(profileId, "id", "profile");
		activity.count = QueryBuilder.from("Content").table("mydonation").where("type", "eic", "mydonation")
				.where("my.deleted", "=", "0").where("my.profileid", "=", profileId)
				.where("my.microdonation", "=", activity.donation.getId()).limit(-1).list().size();
		activity.handler.obtainMessage(1, Float.valueOf(profile.balance)).sendToTarget();
	}
}
