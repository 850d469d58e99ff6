package com.lorvono.ly;

import com.lorvono.data.QueryBuilder;

/** Loads the home screen's banners (the store's "banners" of the home page, in order): message 0. */
class HomeStartupThread extends Thread {
	private final HomeActivity activity;

	HomeStartupThread(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.netHandler.obtainMessage(0, QueryBuilder.from("Content").table("banners")
				.where("type", "eic", "banners").where("my.deleted", "=", "0")
				.orderBy("my.sequence", "@A_N").list()).sendToTarget();
	}
}
