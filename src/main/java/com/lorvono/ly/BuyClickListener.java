package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lorvono.bean.orderinfo;
import com.lorvono.data.DataRecord;
import com.lorvono.util.ClickGuard;
import com.lorvono.util.MyApp;

import java.util.ArrayList;

/**
 * The buy button of two screens. The cart (ShoppingCartActivity): the selected entries go to the
 * order of the cart (Submitorder_MergeActivity, "shoppingcatrsid"); none selected, it says so.
 * The flash sale product: with every spec picked and pieces left, one piece at the sale price
 * goes to the order confirmation ("orderinfo", "product_property_id" and the product's id in
 * "positions").
 */
class BuyClickListener implements View.OnClickListener {
	private final ShoppingCartActivity cart;
	private final Robsingle_detailActivity rob;

	BuyClickListener(ShoppingCartActivity activity) {
		this.cart = activity;
		this.rob = null;
	}

	BuyClickListener(Robsingle_detailActivity activity) {
		this.cart = null;
		this.rob = activity;
	}

	@Override
	public void onClick(View v) {
		if (ClickGuard.isFastDoubleClick()) {
			return;
		}
		if (cart != null) {
			buyCart();
		} else {
			buyRob();
		}
	}

	private void buyCart() {
		if (cart.selectedIds.isEmpty()) {
			Toast.makeText(cart, "请选择要结算的商品", Toast.LENGTH_SHORT).show();
			return;
		}
		Bundle data = new Bundle();
		data.putString("demouser", "demouser");
		Intent intent = new Intent(cart, Submitorder_MergeActivity.class);
		intent.putExtras(data);
		intent.putStringArrayListExtra("shoppingcatrsid", new ArrayList<String>(cart.selectedIds));
		cart.startActivity(intent);
	}

	private void buyRob() {
		if ("000000".equals(rob.fromTag)) {
			return;
		}
		for (int i = 0; i < rob.optionCount; i++) {
			if (rob.optionTexts[i].length() == 0) {
				toast(rob, "请选择" + rob.optionKeys.get(i));
				return;
			}
		}
		if (rob.stock <= 0) {
			toast(rob, "商品已抢完");
			return;
		}
		String propertyId = "0";
		ArrayList details = new ArrayList();
		for (int i = 0; i < rob.optionCount; i++) {
			details.add(rob.optionKeys.get(i) + "：" + rob.optionTexts[i]);
		}
		for (Object o : rob.optionList) {
			DataRecord property = (DataRecord) o;
			if (rob.optionCount > 0 && rob.optionTexts[0].equals("" + property.fields.get("propertyvalue"))) {
				propertyId = property.id;
			}
		}
		orderinfo info = new orderinfo();
		info.supplierId = rob.labelN;
		info.name = rob.productName;
		info.imageUrl = MyApp.imageBaseUrl + rob.labelQ;
		info.price = "" + rob.fromPrice;
		info.activityInfo = "null";
		info.quantity = 1;
		info.itemCount = 1;
		info.details = details;
		info.freight = rob.labelO;
		info.freightType = rob.labelP;
		info.logisticsService = "0";
		Intent intent = new Intent(rob, ConfirmOrderActivity.class);
		intent.putExtra("orderinfo", info);
		intent.putExtra("product_property_id", propertyId);
		intent.putExtra("positions", rob.productId);
		rob.startActivity(intent);
	}

	private static void toast(Activity activity, String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
