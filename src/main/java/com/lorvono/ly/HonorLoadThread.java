package com.lorvono.ly;

import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;

import java.util.List;

/**
 * Loads the signed-in profile's honour page: how many donations it made and their sum (its
 * "mydonation" records), shown by the handler (message 0) under the profile's name.
 */
class HonorLoadThread extends Thread {
	private final HonorActivity activity;

	HonorLoadThread(HonorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String profileId = MyApp.getInstance().getProfileId();
		List sums = QueryBuilder.from("Content_Count").table("mydonation").where("type", "eic", "mydonation")
				.where("my.profileid", "=", profileId).where("my.deleted", "=", "0")
				.where("my.isaccumulate", "=", "0").sum("my.donationmoney").list();
		List counts = QueryBuilder.from("Content_Count").table("mydonation").where("type", "eic", "mydonation")
				.where("my.profileid", "=", profileId).where("my.deleted", "=", "0")
				.where("my.isaccumulate", "=", "0").count().list();
		String money = sums.isEmpty() ? "0" : "" + ((DataRecord) sums.get(0)).properties.get("donationmoney");
		String count = counts.isEmpty() ? "0" : "" + ((DataRecord) counts.get(0)).properties.get("count");
		activity.honorTitle = MyApp.getInstance().getUserName();
		activity.honorUrl = MyApp.baseUrl;
		activity.loadHandler.obtainMessage(0, "<html><body style=\"text-align:center\"><h2>爱心荣誉</h2><p>"
				+ activity.honorTitle + "</p><p>累计捐助" + count + "次，共¥" + money + "</p></body></html>")
				.sendToTarget();
	}
}
