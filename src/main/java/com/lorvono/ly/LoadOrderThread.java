package com.lorvono.ly;

/** Loads the invoice, the delivery address and the order being paid, off the main thread. */
class LoadOrderThread extends Thread {
	private final ContinuePaymentActivity activity;

	LoadOrderThread(ContinuePaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ContinuePaymentActivity.loadOrder(activity);
	}
}
