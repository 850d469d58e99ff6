package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SimpleAdapter;

import com.lorvono.bean.OrderProduct;
import com.lorvono.data.DataRecord;
import com.lorvono.util.ArithUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The order being paid, as loadOrder finds it: 1 the invoice title, 2 the delivery address (its
 * consignee, phone and full address), 3 there is no address (the screen asks for one), 4 the
 * order is loaded: its name with any surcharge, the named logistics option, its products, the
 * count, the price and the amount to pay (goods after discounts and the surcharge).
 */
class ContinuePaymentHandler extends Handler {
	private final ContinuePaymentActivity activity;

	ContinuePaymentHandler(ContinuePaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.invoiceContentText.setText((String) msg.obj);
			break;
		case 2:
			DataRecord address = (DataRecord) msg.obj;
			activity.consigneeName.setText("" + address.fields.get("consignee"));
			activity.consigneePhone.setText("" + address.fields.get("mobile"));
			activity.consigneeAddress.setText("" + address.fields.get("province") + address.fields.get("city")
					+ (address.fields.get("district") == null ? "" : address.fields.get("district"))
					+ address.fields.get("address"));
			activity.tipText.setVisibility(View.GONE);
			break;
		case 3:
			activity.consigneeName.setText("请添加收货地址");
			activity.consigneePhone.setText("");
			activity.consigneeAddress.setText("");
			activity.tipText.setText("您还没有收货地址，点击这里添加");
			activity.tipText.setVisibility(View.VISIBLE);
			break;
		case 4:
			ContinuePaymentActivity.showRemotePostage(activity, activity.postageItems, activity.order);
			ContinuePaymentActivity.initShunfengPostage(activity, activity.productRecords, activity.orderProducts);
			List rows = new ArrayList();
			for (Object o : activity.orderItems) {
				OrderProduct product = (OrderProduct) o;
				Map row = new HashMap();
				row.put("name", product.productName);
				row.put("detail", (product.property.length() > 0 ? product.property + "  " : "") + "x"
						+ product.amount + "  ¥" + product.subtotal);
				rows.add(row);
			}
			activity.productListView.setAdapter(new SimpleAdapter(activity, rows,
					android.R.layout.simple_list_item_2, new String[] { "name", "detail" },
					new int[] { android.R.id.text1, android.R.id.text2 }));
			activity.priceText.setText("¥" + activity.productPrice);
			activity.quantityText.setText("x" + activity.totalQuantity);
			activity.totalButton.setText("合计：¥" + total(activity));
			break;
		default:
			break;
		}
	}

	/** Goods after discounts, the surcharge, and the named logistics when it is checked. */
	static float total(ContinuePaymentActivity activity) {
		return ArithUtil.add(ArithUtil.add(activity.productsTotal, activity.totalPrice), activity.surcharge);
	}
}
