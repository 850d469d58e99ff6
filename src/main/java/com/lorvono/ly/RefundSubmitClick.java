package com.lorvono.ly;

import android.view.View;
import android.widget.Toast;

import com.lorvono.bean.OrderItem;
import com.lorvono.data.DataRecord;
import com.lorvono.util.MyApp;

/**
 * Submits the return request: a product must be ticked and a reason given; a bank (other than
 * Alipay) needs its account number and holder for the refund. The request is stored with the
 * products and quantities, the reason and the bank, in state "待处理", and its state then shows.
 */
class RefundSubmitClick implements View.OnClickListener {
	private final TuiHuoActivity activity;

	RefundSubmitClick(TuiHuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.canSubmit) {
			return;
		}
		if (!activity.agreeChecked) {
			Toast.makeText(activity, "请选择要退货的商品", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.remark = activity.remarkInput.getText().toString().trim();
		if (activity.remark.length() == 0) {
			Toast.makeText(activity, "请填写退货原因", Toast.LENGTH_SHORT).show();
			return;
		}
		int bank = activity.bankSpinner.getSelectedItemPosition();
		String bankNumber = activity.bankNumberInput.getText().toString().trim();
		String bankHolder = activity.bankNameInput.getText().toString().trim();
		if (bank > 1 && (bankNumber.length() == 0 || bankHolder.length() == 0)) {
			Toast.makeText(activity, "请填写银行账号和户主", Toast.LENGTH_SHORT).show();
			return;
		}
		StringBuilder products = new StringBuilder();
		for (int i = 0; i < activity.orderItems.size(); i++) {
			String quantity = (String) activity.quantityMap.get("" + i);
			products.append(i > 0 ? "；" : "").append(((OrderItem) activity.orderItems.get(i)).productName)
					.append(" x").append(quantity != null ? quantity : "1");
		}
		DataRecord request = DataRecord.create("orders_return", null);
		request.fields.put("ordersid", activity.orderId);
		request.fields.put("orders_no", activity.orderNo);
		request.fields.put("profileid", MyApp.getInstance().getProfileId());
		request.fields.put("suppliers", activity.supplierName);
		request.fields.put("consignee", activity.consigneeName);
		request.fields.put("mobile", activity.consigneeMobile);
		request.fields.put("products", products.toString());
		request.fields.put("reason", activity.remark);
		request.fields.put("bank", bank > 0 ? activity.bankNames[bank] : "");
		request.fields.put("banknum", bankNumber);
		request.fields.put("bankname", bankHolder);
		request.fields.put("status", "待处理");
		request.fields.put("deleted", "0");
		request.save("orders_return");
		Toast.makeText(activity, "退货申请已提交", Toast.LENGTH_SHORT).show();
		new RefundLoadThread(activity, (byte) 0).start();
	}
}
