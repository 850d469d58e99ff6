package com.lorvono.ly;

/** Closes the notice that the product went into the cart, three seconds after it came up. */
class AddCartDelayTask implements Runnable {
	private final AddCartAcitivity activity;

	AddCartDelayTask(AddCartAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}
}
