package com.lorvono.util;

import com.lorvono.data.QueryBuilder;

import java.util.List;

/** The sales of a member of the signed-in profile's shopping group. */
public class VipsSalesUtil {
	private static VipsSalesUtil instance;

	public static synchronized VipsSalesUtil getInstance() {
		if (instance == null) {
			instance = new VipsSalesUtil();
		}
		return instance;
	}

	/**
	 * The newest count commission records (DataRecord) the profile earned from the member's
	 * purchases.
	 */
	public List getSalesList(int count, String profileId, String memberId) {
		return QueryBuilder.from("Content").table("commissions_" + profileId)
				.where("type", "eic", "commissions").where("my.deleted", "=", "0")
				.where("my.profileid", "=", profileId).where("my.fromprofileid", "=", memberId)
				.orderBy("published", "@D").offset(0).limit(count).list();
	}
}
