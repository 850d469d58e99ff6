package com.lorvono.ly;

import com.lorvono.data.ProfileRecord;
import com.lorvono.util.MyApp;

/**
 * Loads what the profile screen picks from (years, months, days, provinces and the cities of
 * the profile's province), the hint about the next rank and the profile's number; the handler
 * then gets message 1.
 */
class ProfileLoadThread extends Thread {
	private final GerenZiliaoActivity activity;

	ProfileLoadThread(GerenZiliaoActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void run() {
		GerenZiliaoActivity.loadPickerData(activity);
		activity.cityNames = GerenZiliaoActivity.queryPicklist("city", activity.province);
		ProfileRecord profile = ProfileRecord.find(MyApp.getInstance().getProfileId(), "id", "profile");
		if (profile != null && !"null".equals(profile.mobile)) {
			activity.mobile = profile.mobile;
		}
		activity.handler.sendEmptyMessage(1);
	}
}
