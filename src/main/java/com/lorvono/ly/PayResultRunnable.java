package com.lorvono.ly;

/** Asks for the payment result of the order(s) and has the handler show it (message 1). */
class PayResultRunnable implements Runnable {
	private final SuccessActivity activity;

	PayResultRunnable(SuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadPayResult();
		activity.handler.sendEmptyMessage(1);
	}
}
