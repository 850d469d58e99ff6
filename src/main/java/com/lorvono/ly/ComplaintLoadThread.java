package com.lorvono.ly;

import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;

import java.util.List;

/**
 * Loads the complaints the signed-in profile made about the order, newest first: the handler
 * gets 1 with them when there are any, else 0.
 */
class ComplaintLoadThread extends Thread {
	private final ShenSuActivity activity;

	ComplaintLoadThread(ShenSuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List complaints = QueryBuilder.from("Content").table("complaints").where("type", "eic", "complaints")
				.where("my.ordersid", "=", activity.orderId)
				.where("my.profileid", "=", MyApp.getInstance().getProfileId()).where("my.deleted", "=", "0")
				.orderBy("published", "@D").list();
		activity.handler.obtainMessage(complaints.isEmpty() ? 0 : 1, complaints).sendToTarget();
	}
}
