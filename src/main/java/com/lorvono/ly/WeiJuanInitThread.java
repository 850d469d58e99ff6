package com.lorvono.ly;

import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the banner of the donation screen: the projects marked to be shown on top; the banner
 * handler then gets message 1 with them and the banner starts turning.
 */
class WeiJuanInitThread extends Thread {
	private final WeiJuanActivity activity;

	WeiJuanInitThread(WeiJuanActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List banners = new ArrayList();
		for (Object o : QueryBuilder.from("Content").table("microdonation").where("type", "eic", "microdonation")
				.where("my.deleted", "=", "0").where("my.istop", "=", "1").orderBy("published", "@D").list()) {
			banners.add(WeiJuanLoadThread.bean((DataRecord) o));
		}
		activity.bannerHandler.obtainMessage(1, banners).sendToTarget();
	}
}
