package com.lorvono.ly;

/** Makes the donation (WeiJuan_fk_finishActivity.donate); the handler gets 1 when it went through, 2 when not. */
class FinishLoadThread extends Thread {
	private final WeiJuan_fk_finishActivity activity;

	FinishLoadThread(WeiJuan_fk_finishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(WeiJuan_fk_finishActivity.donate(activity) ? 1 : 2);
	}
}
