package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;

import com.lorvono.util.PriceUtil;

/**
 * Works out the amount of the flash sale product again (a piece at the sale price and its
 * postage) and shows it with the specs picked.
 */
class DetailRefreshHandler extends Handler {
	private final Robsingle_detailActivity activity;

	DetailRefreshHandler(Robsingle_detailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		float total = PriceUtil.add((float) activity.unitPrice, PriceUtil.toFloat(activity.labelO));
		activity.totalPrice = total;
		activity.resultText = activity.selectedText.length() > 0 ? "（已选：" + activity.selectedText + "）" : "";
		activity.totalText.setText("¥" + total + activity.resultText);
	}
}
