package com.lorvono.ly;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lorvono.data.DataRecord;
import com.lorvono.util.ClickGuard;
import com.lorvono.util.MyApp;
import com.lorvono.util.PriceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Submits the order of the cart: it needs a delivery address and the cart loaded. One unpaid
 * order is stored per supplier, with its product lines and goods, the first one with the postage
 * of the whole order; the entries leave the cart. Several orders are paid together (a merged
 * payment of their sum, the amount the screen showed). They are then paid from the balance on
 * the payment result screen.
 */
class ConfirmOrderClickListener implements View.OnClickListener {
	private final Submitorder_MergeActivity activity;

	ConfirmOrderClickListener(Submitorder_MergeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (ClickGuard.isFastDoubleClick()) {
			return;
		}
		if (!activity.hasAddress || activity.addressRecord == null) {
			Toast.makeText(activity, "请填写收货地址", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!activity.loaded) {
			Toast.makeText(activity, "正在加载订单信息，请稍候", Toast.LENGTH_SHORT).show();
			return;
		}
		String profileId = MyApp.getInstance().getProfileId();
		String tables = "shoppingcarts,shoppingcarts_" + profileId;
		List carts = DataRecord.queryByIds(activity.cartIds, "shoppingcarts_" + profileId, 4);
		ArrayList<String> orderIds = new ArrayList<String>();
		float sum = 0;
		// the merged order ships as one: its postage, as the screen worked it out, is charged once,
		// with the first supplier's order
		float goodsAll = 0;
		for (Object o : carts) {
			goodsAll = PriceUtil.add(goodsAll, PriceUtil.toFloat("" + ((DataRecord) o).fields.get("total_price")));
		}
		float postage = PriceUtil.subtract(activity.totalPrice, goodsAll);
		for (Object supplierId : activity.supplierIds) {
			List lines = new ArrayList();
			float goods = 0;
			int count = 0;
			for (Object o : carts) {
				DataRecord cart = (DataRecord) o;
				if (supplierId.equals("" + cart.fields.get("suppliers"))) {
					lines.add(cart);
					goods = PriceUtil.add(goods, PriceUtil.toFloat("" + cart.fields.get("total_price")));
					count += Integer.parseInt("" + cart.fields.get("quantity"));
				}
			}
			if (lines.isEmpty()) {
				continue;
			}
			if (!orderIds.isEmpty()) {
				postage = 0;
			}
			DataRecord first = (DataRecord) lines.get(0);
			float total = PriceUtil.add(goods, postage);
			DataRecord order = DataRecord.create("orders", null);
			order.fields.put("orders_no", "LY" + System.currentTimeMillis() + orderIds.size());
			order.fields.put("purchases", profileId);
			order.fields.put("suppliers", "" + supplierId);
			order.fields.put("consignee", "" + activity.addressRecord.fields.get("consignee"));
			order.fields.put("mobile", "" + activity.addressRecord.fields.get("mobile"));
			order.fields.put("province", activity.province);
			order.fields.put("city", activity.city);
			order.fields.put("district", activity.district);
			order.fields.put("address", activity.province + activity.city + activity.district
					+ activity.addressRecord.fields.get("address"));
			order.fields.put("ordername", lines.size() > 1 ? first.fields.get("productname") + "等" + lines.size() + "件商品"
					: "" + first.fields.get("productname"));
			order.fields.put("orderthumb", "" + first.fields.get("productthumbnail"));
			order.fields.put("productcount", "" + count);
			order.fields.put("orderstotal", "" + goods);
			order.fields.put("postage", "" + postage);
			order.fields.put("sumorderstotal", "" + total);
			order.fields.put("total_money", "" + total);
			order.fields.put("fapiaotype", activity.invoiceType);
			order.fields.put("fapiaotitle", activity.invoiceTitle);
			order.fields.put("biographical", Submitorder_MergeActivity.invoiceMode);
			order.fields.put("remark", activity.orderNote == null ? "" : activity.orderNote);
			order.fields.put("payment", "");
			order.fields.put("paymenttime", "");
			order.fields.put("order_status", "待付款");
			order.fields.put("tradestatus", "WAIT_BUYER_PAY");
			order.fields.put("confirmreceipt", "0");
			order.fields.put("confirmtime", "");
			order.fields.put("invoicenumber", "");
			order.fields.put("deleted", "0");
			order.save("orders");
			orderIds.add(order.id);
			sum = PriceUtil.add(sum, total);
			for (Object o : lines) {
				DataRecord cart = (DataRecord) o;
				DataRecord line = DataRecord.create("orders_product", null);
				line.fields.put("ordersid", order.id);
				line.fields.put("products", "" + cart.fields.get("productid"));
				line.fields.put("product_property_id", "" + cart.fields.get("product_property_id"));
				line.fields.put("property", cart.fields.get("propertydesc") == null ? "" : "" + cart.fields.get("propertydesc"));
				line.fields.put("amount", "" + cart.fields.get("quantity"));
				line.fields.put("price", "" + cart.fields.get("shop_price"));
				line.fields.put("subtotal", "" + cart.fields.get("total_price"));
				line.fields.put("tradestatus", "trade");
				line.fields.put("author", profileId);
				line.fields.put("biographical", Submitorder_MergeActivity.invoiceMode);
				line.fields.put("deleted", "0");
				line.save("orders_product");
				cart.fields.put("deleted", "1");
				cart.save(tables);
			}
		}
		if (orderIds.isEmpty()) {
			Toast.makeText(activity, "购物车为空，不能结算", Toast.LENGTH_SHORT).show();
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("ordersid", orderIds.get(0));
		bundle.putString("zhifuleixing", "1");
		Intent intent = new Intent(activity, SuccessActivity.class);
		if (orderIds.size() > 1) {
			DataRecord payment = DataRecord.create("mergepayments", null);
			payment.fields.put("profileid", profileId);
			payment.fields.put("ordersids", TextUtils.join(",", orderIds));
			payment.fields.put("total_money", "" + sum);
			payment.fields.put("tradestatus", "WAIT_BUYER_PAY");
			payment.fields.put("deleted", "0");
			payment.save("mergepayments");
			bundle.putString("mergepaymentsid", payment.id);
			intent.putStringArrayListExtra("orderids", orderIds);
		}
		intent.putExtras(bundle);
		Submitorder_MergeActivity.invoiceMode = "0";
		activity.startActivity(intent);
		activity.finish();
	}
}
