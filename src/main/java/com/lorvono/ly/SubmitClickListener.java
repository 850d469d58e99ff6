package com.lorvono.ly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lorvono.bean.orderinfo;
import com.lorvono.data.DataRecord;
import com.lorvono.util.ClickGuard;
import com.lorvono.util.MyApp;
import com.lorvono.util.PriceUtil;

/**
 * Submits the order of one product: it needs a delivery address. The order (unpaid) and its
 * product line are stored, with the address, the invoice, the name choice, the remark and the
 * amount to pay; then the order is paid from the balance on the payment result screen.
 */
class SubmitClickListener implements View.OnClickListener {
	private final ConfirmOrderActivity activity;

	SubmitClickListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (ClickGuard.isFastDoubleClick()) {
			return;
		}
		if (!activity.hasDeliveryAddress || activity.deliveryAddress == null) {
			Toast.makeText(activity, "请填写收货地址", Toast.LENGTH_SHORT).show();
			return;
		}
		String profileId = MyApp.getInstance().getProfileId();
		orderinfo info = activity.orderInfo;
		int quantity = (int) PriceUtil.toFloat(activity.quantityView.getText().toString());
		float goods = PriceUtil.multiply(PriceUtil.toFloat(info.price), quantity);
		DataRecord order = DataRecord.create("orders", null);
		order.fields.put("orders_no", "LY" + System.currentTimeMillis());
		order.fields.put("purchases", profileId);
		order.fields.put("suppliers", info.supplierId);
		order.fields.put("consignee", "" + activity.deliveryAddress.data.get("consignee"));
		order.fields.put("mobile", "" + activity.deliveryAddress.data.get("mobile"));
		order.fields.put("province", activity.deliveryProvince);
		order.fields.put("city", activity.deliveryCity);
		order.fields.put("district", activity.deliveryDistrict);
		order.fields.put("address", activity.deliveryProvince + activity.deliveryCity + activity.deliveryDistrict
				+ activity.deliveryAddress.data.get("address"));
		order.fields.put("ordername", info.name);
		order.fields.put("orderthumb", info.imageUrl);
		order.fields.put("productcount", "" + quantity);
		order.fields.put("orderstotal", "" + goods);
		order.fields.put("postage", "" + activity.freightFee);
		order.fields.put("sumorderstotal", "" + activity.payAmount);
		order.fields.put("total_money", "" + activity.payAmount);
		order.fields.put("logisticsservice", activity.isOptionSelected == 1 ? "1" : "0");
		order.fields.put("fapiaotype", activity.invoiceType);
		order.fields.put("fapiaotitle", activity.invoiceTitle);
		order.fields.put("biographical", ConfirmOrderActivity.identityChoice);
		order.fields.put("remark", ConfirmOrderActivity.remark);
		order.fields.put("payment", "");
		order.fields.put("paymenttime", "");
		order.fields.put("order_status", "待付款");
		order.fields.put("tradestatus", "WAIT_BUYER_PAY");
		order.fields.put("confirmreceipt", "0");
		order.fields.put("confirmtime", "");
		order.fields.put("invoicenumber", "");
		order.fields.put("deleted", "0");
		order.save("orders");

		DataRecord line = DataRecord.create("orders_product", null);
		line.fields.put("ordersid", order.id);
		line.fields.put("products", activity.extras.getString("positions"));
		line.fields.put("product_property_id", activity.productPropertyId == null ? "0" : activity.productPropertyId);
		line.fields.put("property", info.details == null || info.details.isEmpty() ? "" : "" + info.details.get(0));
		line.fields.put("amount", "" + quantity);
		line.fields.put("price", info.price);
		line.fields.put("subtotal", "" + goods);
		line.fields.put("tradestatus", "trade");
		line.fields.put("author", profileId);
		line.fields.put("biographical", ConfirmOrderActivity.identityChoice);
		line.fields.put("deleted", "0");
		line.save("orders_product");

		ConfirmOrderActivity.remark = "";
		ConfirmOrderActivity.identityChoice = "0";
		Bundle bundle = new Bundle();
		bundle.putString("ordersid", order.id);
		bundle.putString("zhifuleixing", "1");
		Intent intent = new Intent(activity, SuccessActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.finish();
	}
}
