package com.lorvono.ly;

import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;
import com.lorvono.util.VipsSalesUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Loads a group member's sales: the commissions they earned the profile (settled and frozen),
 * how many pages there are, and the first page; the handler then gets message 2 with the sums.
 */
class VipsSalesLoader extends Thread {
	private final GgtVipsToFriend activity;

	VipsSalesLoader(GgtVipsToFriend activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String profileId = MyApp.getInstance().getProfileId();
		String memberId = activity.vipInfo.getId();
		BigDecimal settled = BigDecimal.ZERO;
		BigDecimal frozen = BigDecimal.ZERO;
		int count = 0;
		for (Object o : VipsSalesUtil.getInstance().getSalesList(-1, profileId, memberId)) {
			DataRecord commission = (DataRecord) o;
			BigDecimal amount = Act1.number(String.valueOf(commission.fields.get("amount")));
			if ("0".equals(commission.fields.get("commissiontype"))) {
				frozen = frozen.add(amount);
			} else if ("1".equals(commission.fields.get("commissiontype"))) {
				settled = settled.add(amount);
			}
			count++;
		}
		activity.totalPages = (count + activity.pageSize - 1) / activity.pageSize;
		activity.pageIndex = 1;
		activity.vipList = new ArrayList(VipsSalesUtil.getInstance().getSalesList(activity.pageSize, profileId, memberId));
		activity.handler.obtainMessage(2, new String[] { settled.toPlainString(), frozen.toPlainString() })
				.sendToTarget();
	}
}
