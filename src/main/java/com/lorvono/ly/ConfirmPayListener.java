package com.lorvono.ly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lorvono.data.DataRecord;
import com.lorvono.util.ClickGuard;

/**
 * Pays the order being paid: it needs a delivery address and the order loaded. The order is
 * stored with the address, the invoice, the name choice, the message, the named logistics and
 * the amount to pay; then it is paid from the balance on the payment result screen.
 */
class ConfirmPayListener implements View.OnClickListener {
	private final ContinuePaymentActivity activity;

	ConfirmPayListener(ContinuePaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (ClickGuard.isFastDoubleClick()) {
			return;
		}
		if (!activity.hasAddress) {
			Toast.makeText(activity, "请填写收货地址", Toast.LENGTH_SHORT).show();
			return;
		}
		if (activity.order == null) {
			Toast.makeText(activity, "正在加载订单信息，请稍候", Toast.LENGTH_SHORT).show();
			return;
		}
		float total = ContinuePaymentHandler.total(activity);
		DataRecord order = activity.order;
		order.fields.put("consignee", activity.consigneeName.getText().toString());
		order.fields.put("mobile", activity.consigneePhone.getText().toString());
		order.fields.put("address", activity.consigneeAddress.getText().toString());
		order.fields.put("province", activity.province);
		order.fields.put("city", activity.city);
		order.fields.put("district", activity.district);
		order.fields.put("fapiaotype", activity.invoiceType);
		order.fields.put("fapiaotitle", activity.invoiceTitle);
		order.fields.put("biographical", ContinuePaymentActivity.paymentType);
		order.fields.put("remark", ContinuePaymentActivity.buyerMessage);
		order.fields.put("logisticsservice", "true".equals(activity.checkedFlag) ? "1" : "0");
		order.fields.put("sumorderstotal", "" + total);
		order.fields.put("total_money", "" + total);
		order.save("orders");

		ContinuePaymentActivity.buyerMessage = "";
		ContinuePaymentActivity.paymentType = "0";
		Bundle bundle = new Bundle();
		bundle.putString("ordersid", activity.orderId);
		bundle.putString("zhifuleixing", "1");
		Intent intent = new Intent(activity, SuccessActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.finish();
	}
}
