package com.lorvono.ly;

/** Loads the signed-in profile's delivery addresses (again) off the main thread. */
class LoadAddressThread extends Thread {
	private final DeliverAddressActivity activity;

	LoadAddressThread(DeliverAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DeliverAddressActivity.loadAddresses(activity);
	}
}
