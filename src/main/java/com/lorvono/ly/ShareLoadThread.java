package com.lorvono.ly;

import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Loads the signed-in profile's share income, newest first, summed per day (shareList the
 * days, shareMap each day's sum, itemList the rows), marks it as seen and sends message 1.
 */
class ShareLoadThread extends Thread {
	private final ShareAcitivity activity;

	ShareLoadThread(ShareAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String profileId = MyApp.getInstance().getProfileId();
		activity.shareMap.clear();
		activity.shareList.clear();
		activity.itemList.clear();
		for (Object o : QueryBuilder.from("Content").table("billwaters_" + profileId)
				.where("type", "eic", "billwaters").where("my.deleted", "=", "0")
				.where("my.billwatertype", "=", "share").where("my.profileid", "=", profileId)
				.orderBy("published", "@D").list()) {
			DataRecord bill = (DataRecord) o;
			String day = String.valueOf(bill.published).length() >= 10 ? bill.published.substring(0, 10)
					: String.valueOf(bill.published);
			BigDecimal sum = (BigDecimal) activity.shareMap.get(day);
			if (sum == null) {
				sum = BigDecimal.ZERO;
				activity.shareList.add(day);
			}
			activity.shareMap.put(day, sum.add(Act1.number(String.valueOf(bill.fields.get("amount")))));
		}
		for (Object day : activity.shareList) {
			HashMap row = new HashMap();
			row.put("date", day);
			row.put("amount", "¥" + ((BigDecimal) activity.shareMap.get(day)).toPlainString());
			activity.itemList.add(row);
		}
		ShareAcitivity.clearShareFlag();
		activity.handler.sendEmptyMessage(1);
	}
}
