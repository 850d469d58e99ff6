package com.lorvono.util;

import com.lorvono.bean.ProductInfo;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;

import java.util.List;

/** The sale activity a product takes part in today. */
public class ProductUtil {
	/**
	 * The newest approved activity entry (activity_product) of the product whose dates cover
	 * today, or null: its activity type, discount (8 is 80%) and description.
	 */
	public static ProductInfo findProduct(String productId) {
		String today = NetworkUtil.currentDate();
		List records = QueryBuilder.from("Content").table("activity_product")
				.where("type", "eic", "activity_product").where("my.products", "=", productId)
				.where("my.approvalstatus", "=", "Agree").where("my.deleted", "=", "0")
				.where("my.begindate", "<=", today).where("my.enddate", ">=", today)
				.orderBy("published", "@D").offset(0).limit(1).list();
		if (records.isEmpty() || !(records.get(0) instanceof DataRecord)) {
			return null;
		}
		DataRecord record = (DataRecord) records.get(0);
		ProductInfo info = new ProductInfo();
		info.type = "" + record.fields.get("activitytype");
		info.discount = "" + record.fields.get("discount");
		info.description = "" + record.fields.get("label");
		return info;
	}
}
