package com.lorvono.ly;

import com.lorvono.bean.OrderItem;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the payment result screen: the products of the order (or of each order of a merged
 * payment) are loaded and shown (handler message 0), then the payment result is asked for.
 */
class SuccessInitThread extends Thread {
	private final SuccessActivity activity;

	SuccessInitThread(SuccessActivity activity) {
		this.activity = activity;
	}

	/** The product lines of an order, as OrderItems with their product's name and picture. */
	static List orderItems(String orderId) {
		List items = new ArrayList();
		List lines = QueryBuilder.from("Content").table("orders_product").where("type", "eic", "orders_product")
				.where("my.ordersid", "=", orderId).limit(-1).list();
		for (Object o : lines) {
			DataRecord line = (DataRecord) o;
			DataRecord product = DataRecord.load("" + line.fields.get("products"), "products", 4);
			OrderItem item = new OrderItem();
			item.productName = "" + product.fields.get("productname");
			item.productThumbnail = "" + product.fields.get("productthumbnail");
			item.propertyDesc = line.fields.get("property") == null ? "" : "" + line.fields.get("property");
			item.quantity = "" + line.fields.get("amount");
			item.amount = item.quantity;
			item.totalPrice = "" + line.fields.get("subtotal");
			item.subtotal = item.totalPrice;
			items.add(item);
		}
		return items;
	}

	@Override
	public void run() {
		List ids = activity.orderIds;
		if (ids == null) {
			ids = new ArrayList();
			ids.add(activity.ordersId);
		}
		List items = new ArrayList();
		for (Object id : ids) {
			items.addAll(orderItems("" + id));
		}
		activity.items = items;
		activity.handler.sendEmptyMessage(0);
		activity.startPayResultQuery();
	}
}
