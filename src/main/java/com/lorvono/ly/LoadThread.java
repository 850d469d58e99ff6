package com.lorvono.ly;

/** Loads the order confirmation's supplier, invoice and delivery address off the main thread. */
class LoadThread extends Thread {
	private final ConfirmOrderActivity activity;

	LoadThread(ConfirmOrderActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ConfirmOrderActivity.loadInvoiceAndAddress(activity);
	}
}
