package com.lorvono.ly;

import com.lorvono.data.QueryBuilder;

/** Loads the notices (the newest first) for the notices screen; its handler then shows them. */
class LoadNoticesTask extends Thread {
	private final NoticesActivity activity;

	LoadNoticesTask(NoticesActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.obtainMessage(1, QueryBuilder.from("Content").table("notices")
				.where("type", "eic", "notices").where("my.deleted", "=", "0").orderBy("published", "@D")
				.list()).sendToTarget();
	}
}
