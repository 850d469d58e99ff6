package com.lorvono.ly;

/** Loads the invoice, the delivery address and the cart of the order of the cart. */
class LoadDataThread extends Thread {
	private final Submitorder_MergeActivity activity;

	LoadDataThread(Submitorder_MergeActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Submitorder_MergeActivity.loadOrderInfo(activity);
	}
}
