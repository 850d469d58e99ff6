package com.lorvono.ly;

/** Loads the friends' orders of the product (FriendsActivity.loadOrders); the handler then gets 1. */
class OrdersLoadThread extends Thread {
	private final FriendsActivity activity;

	OrdersLoadThread(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadOrders();
		activity.handler.sendEmptyMessage(1);
	}
}
