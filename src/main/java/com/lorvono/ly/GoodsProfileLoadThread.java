package com.lorvono.ly;

import com.lorvono.data.DataRecord;
import com.lorvono.util.ConfigLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the sales detail of the signed-in profile: its commission and deduction records
 * (bill-waters), grouped by month with each month's sum; the handler then shows them (message 0).
 */
class GoodsProfileLoadThread extends Thread {
	private final GoodsProfileAcitivity activity;

	GoodsProfileLoadThread(GoodsProfileAcitivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void run() {
		GoodsProfileAcitivity.loadCommissionConfig();
		List records = ConfigLoader.getInstance().load("commission,deductpercentage", "goods", "in");
		Map<String, List> months = new LinkedHashMap<String, List>();
		Map<String, BigDecimal> sums = new HashMap<String, BigDecimal>();
		BigDecimal total = BigDecimal.ZERO;
		for (Object record : records) {
			if (!(record instanceof DataRecord)) {
				continue;
			}
			DataRecord water = (DataRecord) record;
			String month = water.published == null ? "" : water.published.substring(0, 7);
			BigDecimal amount = new BigDecimal("" + water.fields.get("amount"));
			if ("deductpercentage".equals(water.fields.get("billwatertype"))) {
				amount = amount.negate();
			}
			if (!months.containsKey(month)) {
				months.put(month, new ArrayList());
				sums.put(month, BigDecimal.ZERO);
			}
			Map<String, String> row = new HashMap<String, String>();
			row.put("date", water.published);
			row.put("amount", (amount.signum() < 0 ? "扣点 ¥" : "佣金 ¥") + amount.abs().toPlainString());
			months.get(month).add(row);
			sums.put(month, sums.get(month).add(amount));
			total = total.add(amount);
		}
		List groups = new ArrayList();
		ArrayList children = new ArrayList();
		for (String month : months.keySet()) {
			Map<String, String> group = new HashMap<String, String>();
			group.put("month", month);
			group.put("sum", "¥" + sums.get(month).toPlainString());
			groups.add(group);
			children.add(months.get(month));
		}
		activity.detailList = records;
		activity.profit = total.toPlainString();
		activity.profileHandler.obtainMessage(0, new Object[] { groups, children }).sendToTarget();
	}
}
