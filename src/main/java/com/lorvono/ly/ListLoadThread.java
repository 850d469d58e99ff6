package com.lorvono.ly;

import com.lorvono.data.ProfileRecord;
import com.lorvono.data.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the sales ranking: the ten profiles who sold most, each with the rank its sales reach
 * (ForbesListActivity.rankNameFor); the handler then gets 1.
 */
class ListLoadThread extends Thread {
	private final ForbesListActivity activity;

	ListLoadThread(ForbesListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ArrayList items = new ArrayList();
		int place = 0;
		for (Object o : QueryBuilder.from("Profile").table("profile").where("type", "eic", "wxuser")
				.where("my.deleted", "=", "0").where("my.salesamount", ">", "0")
				.orderBy("my.salesamount", "@D_N").offset(0).limit(10).list()) {
			ProfileRecord profile = (ProfileRecord) o;
			int sales = (int) Act1.number(String.valueOf(profile.fields.get("salesamount"))).floatValue();
			String rank = ForbesListActivity.rankNameFor(sales);
			HashMap item = new HashMap();
			item.put("title", "第" + (++place) + "名  "
					+ ("null".equals(profile.nickname) || profile.nickname.length() == 0 ? profile.mobile : profile.nickname)
					+ (rank.length() == 0 ? "" : "  " + rank));
			item.put("amount", "销售额 ¥" + sales);
			items.add(item);
		}
		activity.items = items;
		activity.handler.sendEmptyMessage(1);
	}
}
