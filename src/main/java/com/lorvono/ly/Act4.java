package com.lorvono.ly;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lorvono.bean.wuliuinfo;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;

import java.util.List;

/**
 * The second page of "my orders": the paid orders, as the first page shows the unpaid ones. A
 * tap on one offers its shipping (WuliuActivity, once it is sent) and the after-sales service
 * (ShouhouActivity2: complaint or return).
 */
public class Act4 extends Act3 {
	@Override
	boolean paid() {
		return true;
	}

	@Override
	void openOrder(final DataRecord order) {
		new AlertDialog.Builder(this).setTitle("订单号：" + order.fields.get("orders_no"))
				.setItems(new String[] { "查看物流", "申请售后" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							showShipping(order);
						} else {
							Bundle bundle = new Bundle();
							bundle.putString("orderid", order.id);
							Intent intent = new Intent(Act4.this, ShouhouActivity2.class);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}
				}).show();
	}

	/** The shipping of the order's first product, once the order has a tracking number. */
	void showShipping(final DataRecord order) {
		String trackingNo = order.fields.get("invoicenumber") == null ? "" : "" + order.fields.get("invoicenumber");
		if (trackingNo.length() == 0) {
			Toast.makeText(this, "订单尚未发货", Toast.LENGTH_SHORT).show();
			return;
		}
		// The store is queried on a thread; the shipping screen is started on the UI thread.
		new Thread() {
			@Override
			public void run() {
				List lines = QueryBuilder.from("Content").table("orders_product").where("type", "eic", "orders_product")
						.where("my.ordersid", "=", order.id).limit(1).list();
				wuliuinfo info = new wuliuinfo();
				info.setOrderId(order.id);
				info.setOrderNo("" + order.fields.get("orders_no"));
				info.setLogisticsId("" + order.fields.get("logistics"));
				info.setAttribute("");
				info.setProductName("" + order.fields.get("ordername"));
				info.setQuantity("" + order.fields.get("productcount"));
				info.setPrice("" + order.fields.get("sumorderstotal"));
				info.imageUrl = "" + order.fields.get("orderthumb");
				if (!lines.isEmpty()) {
					DataRecord line = (DataRecord) lines.get(0);
					DataRecord product = DataRecord.load("" + line.fields.get("products"), "products", 4);
					info.setProductName("" + product.fields.get("productname"));
					info.setAttribute(line.fields.get("property") == null ? "" : "" + line.fields.get("property"));
					info.setQuantity("" + line.fields.get("amount"));
					info.setPrice("" + line.fields.get("price"));
					info.imageUrl = "" + product.fields.get("productthumbnail");
				}
				final Intent intent = new Intent(Act4.this, WuliuActivity.class);
				intent.putExtra("wuliuinfo", info);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						startActivity(intent);
					}
				});
			}
		}.start();
	}
}
