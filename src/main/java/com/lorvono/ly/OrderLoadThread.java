package com.lorvono.ly;

import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;

import java.util.List;

/**
 * Loads, for the payment success screen, the products of the signed-in profile's newest order;
 * the handler then gets message 0.
 */
class OrderLoadThread implements Runnable {
	private final SaveOrderActivity activity;

	OrderLoadThread(SaveOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List orders = QueryBuilder.from("Content").table("orders").where("type", "eic", "orders")
				.where("my.purchases", "=", MyApp.getInstance().getProfileId()).where("my.deleted", "=", "0")
				.orderBy("published", "@D").offset(0).limit(1).list();
		activity.orderList.clear();
		if (!orders.isEmpty()) {
			activity.orderList.addAll(SuccessInitThread.orderItems(((DataRecord) orders.get(0)).id));
		}
		activity.orderHandler.sendEmptyMessage(0);
	}
}
