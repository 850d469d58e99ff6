package com.lorvono.ly;

import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;

import java.util.List;

/**
 * Counts the pieces in the signed-in profile's cart (the sum of the quantities of its cart rows
 * that are not deleted) and hands the count to the handler as arg1.
 */
class CartCountRunnable implements Runnable {
	private final MainActivity activity;
	private final CartCountHandler handler;

	CartCountRunnable(MainActivity activity, CartCountHandler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		int num = 0;
		String profileId = MyApp.getInstance().getProfileId();
		if (profileId != null && profileId.length() > 0) {
			List shoppingcarts = QueryBuilder.from("Content").table("shoppingcarts_" + profileId)
					.where("type", "eic", "shoppingcarts").where("my.profileid", "=", profileId)
					.where("my.deleted", "=", "0").list();
			for (Object obj : shoppingcarts) {
				if (obj instanceof DataRecord) {
					num += Integer.parseInt(((DataRecord) obj).properties.get("quantity").toString());
				}
			}
		}
		handler.obtainMessage(0, num, 0).sendToTarget();
	}
}
