package com.lorvono.ly;

import com.lorvono.data.QueryBuilder;

/**
 * Loads the return requests of the order, newest first: the handler gets 1 when there is one
 * (its state shows), else 0 (the return form shows).
 */
class RefundLoadThread extends Thread {
	private final TuiHuoActivity activity;

	RefundLoadThread(TuiHuoActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pendingOrders = QueryBuilder.from("Content").table("orders_return")
				.where("type", "eic", "orders_return").where("my.ordersid", "=", activity.orderId)
				.where("my.deleted", "=", "0").orderBy("published", "@D").list();
		activity.refundHandler.sendEmptyMessage(activity.pendingOrders.isEmpty() ? 0 : 1);
	}
}
