package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorvono.adapter.OrderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The loaded data of two screens. The order of the cart: 6 there is no delivery address (the
 * screen asks for one), 1 the cart is loaded: the address, the invoice, the products by
 * supplier, the count and the amount to pay are shown and the order can be submitted. The
 * payment success screen: 0 the products of the order just paid are shown.
 */
class OrderHandler extends Handler {
	private final Submitorder_MergeActivity merge;
	private final SaveOrderActivity saved;

	OrderHandler(Submitorder_MergeActivity activity) {
		this.merge = activity;
		this.saved = null;
	}

	OrderHandler(SaveOrderActivity activity) {
		this.merge = null;
		this.saved = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (saved != null) {
			if (msg.what == 0) {
				saved.orderHelper = new OrderHelper(saved, saved.orderList);
				saved.orderGrid.setAdapter(saved.orderHelper);
			}
			return;
		}
		switch (msg.what) {
		case 6:
			merge.recipientNameText.setText("请添加收货地址");
			merge.recipientPhoneText.setText("");
			merge.recipientAddressText.setText("");
			merge.tipText.setText("您还没有收货地址，点击这里添加");
			merge.tipText.setVisibility(View.VISIBLE);
			break;
		case 1:
			if (merge.hasAddress && merge.addressRecord != null) {
				merge.recipientNameText.setText("" + merge.addressRecord.fields.get("consignee"));
				merge.recipientPhoneText.setText("" + merge.addressRecord.fields.get("mobile"));
				merge.recipientAddressText.setText(merge.province + merge.city + merge.district
						+ merge.addressRecord.fields.get("address"));
				merge.tipText.setVisibility(View.GONE);
			}
			merge.invoiceContentText.setText(merge.invoiceTitle);
			List items = new ArrayList();
			for (Object supplierId : merge.supplierIds) {
				items.addAll((List) merge.itemsBySupplier.get(supplierId));
			}
			merge.itemListView.setAdapter(new OrderHelper(merge, items));
			merge.totalButton.setText("共" + merge.totalQuantity + "件商品  合计：¥" + merge.totalPrice);
			merge.loaded = true;
			break;
		default:
			break;
		}
	}
}
