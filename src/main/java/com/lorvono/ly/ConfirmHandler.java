package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorvono.util.PriceUtil;

/**
 * The order confirmation's loaded data: 5 there is no delivery address (the screen asks for
 * one), 1 the address and invoice are known: they are shown with the amount to pay, the goods
 * (price times quantity) and the postage.
 */
class ConfirmHandler extends Handler {
	private final ConfirmOrderActivity activity;

	ConfirmHandler(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 5:
			activity.receiverNameView.setText("请添加收货地址");
			activity.receiverPhoneView.setText("");
			activity.receiverAddressView.setText("");
			activity.hintView.setText("您还没有收货地址，点击这里添加");
			activity.hintView.setVisibility(View.VISIBLE);
			break;
		case 1:
			if (activity.hasDeliveryAddress && activity.deliveryAddress != null) {
				activity.receiverNameView.setText("" + activity.deliveryAddress.data.get("consignee"));
				activity.receiverPhoneView.setText("" + activity.deliveryAddress.data.get("mobile"));
				activity.receiverAddressView.setText(activity.deliveryProvince + activity.deliveryCity
						+ activity.deliveryDistrict + activity.deliveryAddress.data.get("address"));
				activity.hintView.setVisibility(View.GONE);
			}
			activity.invoiceContentView.setText(activity.invoiceTitle);
			// no surcharge on an order of one product
			activity.extraLayout.setVisibility(View.GONE);
			float goods = PriceUtil.multiply(PriceUtil.toFloat(activity.orderInfo.price),
					PriceUtil.toFloat(activity.quantityView.getText().toString()));
			activity.payAmount = PriceUtil.add(goods, activity.freightFee);
			if (activity.isOptionSelected == 1) {
				activity.payAmount = PriceUtil.add(activity.payAmount,
						LogisticsClickListener.fee(activity));
			}
			activity.totalView.setText("¥" + activity.payAmount);
			break;
		default:
			break;
		}
	}
}
