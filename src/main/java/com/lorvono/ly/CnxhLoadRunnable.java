package com.lorvono.ly;

import com.lorvono.data.QueryBuilder;

import java.util.List;

/**
 * Loads a page of the home screen's "guess you like" list (cnxh): the products on the shelf that
 * were praised most, handed to the net handler as message 2.
 */
class CnxhLoadRunnable implements Runnable {
	private final HomeActivity activity;
	private final int offset;
	private final int pageSize;

	CnxhLoadRunnable(HomeActivity activity, int offset, int pageSize) {
		this.activity = activity;
		this.offset = offset;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {
		activity.netHandler.obtainMessage(2, load(offset, pageSize)).sendToTarget();
	}

	static List load(int offset, int pageSize) {
		return TtjxLoadRunnable.beans(QueryBuilder.from("Content").table("products")
				.where("type", "eic", "products").where("my.deleted", "=", "0")
				.where("my.approvalstatus", "=", "2").where("my.hitshelf", "=", "on")
				.orderBy("my.praise", "@D_N").orderBy("published", "@D").offset(offset).limit(pageSize)
				.list());
	}
}
