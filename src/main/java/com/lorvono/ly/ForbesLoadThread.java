package com.lorvono.ly;

import com.lorvono.data.DataRecord;
import com.lorvono.data.ProfileRecord;
import com.lorvono.data.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the donation ranking: the ten profiles who gave most in all (their running totals),
 * with their names (cached by WeiJuanForbesActivity.cacheProfiles); the handler then gets 1.
 */
class ForbesLoadThread extends Thread {
	private final WeiJuanForbesActivity activity;

	ForbesLoadThread(WeiJuanForbesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List totals = QueryBuilder.from("Content").table("mydonation").where("type", "eic", "mydonation")
				.where("my.deleted", "=", "0").where("my.isaccumulate", "=", "1")
				.orderBy("my.donationmoney", "@D_N").offset(0).limit(10).list();
		List<String> ids = new ArrayList<String>();
		for (Object o : totals) {
			ids.add(String.valueOf(((DataRecord) o).fields.get("profileid")));
		}
		List names = new ArrayList();
		for (ProfileRecord profile : ProfileRecord.load(ids, "profile")) {
			Map name = new HashMap();
			name.put("key", profile.id);
			name.put("value", "null".equals(profile.nickname) || profile.nickname.length() == 0 ? profile.mobile
					: profile.nickname);
			names.add(name);
		}
		WeiJuanForbesActivity.cacheProfiles(names);
		ArrayList items = new ArrayList();
		for (int i = 0; i < totals.size(); i++) {
			DataRecord total = (DataRecord) totals.get(i);
			HashMap item = new HashMap();
			item.put("title", "第" + (i + 1) + "名  " + WeiJuanForbesActivity.profileMap.get(total.fields.get("profileid")));
			item.put("amount", "累计捐款 ¥" + total.fields.get("donationmoney"));
			items.add(item);
		}
		activity.items = items;
		activity.handler.sendEmptyMessage(1);
	}
}
