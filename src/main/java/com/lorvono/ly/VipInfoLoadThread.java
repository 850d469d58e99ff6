package com.lorvono.ly;

import com.lorvono.data.DataRecord;
import com.lorvono.data.ProfileRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the head of the shopping group screen: the profile's name and picture, the commissions
 * its group's purchases earned (settled and frozen) and how many members it has (message 0),
 * then the first page of members (VipListLoadThread). Opening the screen marks the group seen.
 */
class VipInfoLoadThread extends Thread {
	private final GgtVips activity;

	VipInfoLoadThread(GgtVips activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void run() {
		GgtVips.applyPendingRefresh();
		String profileId = MyApp.getInstance().getProfileId();
		ProfileRecord profile = ProfileRecord.find(profileId, "id", "profile");
		BigDecimal settled = BigDecimal.ZERO;
		BigDecimal frozen = BigDecimal.ZERO;
		for (Object o : QueryBuilder.from("Content").table("commissions_" + profileId)
				.where("type", "eic", "commissions").where("my.deleted", "=", "0")
				.where("my.profileid", "=", profileId).where("my.fromprofileid", "<>", "").list()) {
			DataRecord commission = (DataRecord) o;
			BigDecimal amount = Act1.number(String.valueOf(commission.fields.get("amount")));
			if ("0".equals(commission.fields.get("commissiontype"))) {
				frozen = frozen.add(amount);
			} else if ("1".equals(commission.fields.get("commissiontype"))) {
				settled = settled.add(amount);
			}
		}
		QueryBuilder members = QueryBuilder.from("Content").table("myrelation").where("type", "eic", "myrelation")
				.where("my.deleted", "=", "0").where("my.reltypeid", "=", "1").where("my.PROFILEID", "=", profileId)
				.offset(0).limit(0);
		members.list();
		activity.totalCount = members.total;
		activity.pageCount = (activity.totalCount + activity.pageSize - 1) / activity.pageSize;
		Map info = new HashMap();
		info.put("name", profile == null ? MyApp.getInstance().getUserName()
				: "null".equals(profile.nickname) || profile.nickname.length() == 0 ? profile.mobile : profile.nickname);
		info.put("head", profile == null || "null".equals(profile.headImage) ? "" : profile.headImage);
		info.put("commission", settled.toPlainString());
		info.put("frozen", frozen.toPlainString());
		activity.vipMap = new HashMap();
		activity.vipList = new ArrayList();
		activity.handler.obtainMessage(0, info).sendToTarget();
		if (activity.totalCount > 0) {
			new VipListLoadThread(activity, 0, activity.pageSize).run();
		}
	}
}
