package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qlq.ly.R;

/**
 * Shows the cart CartLoadThread loaded (message 0): the supplier groups with everything
 * selected, or the notice that the cart is empty.
 */
class CartHandler extends Handler {
	private final ShoppingCartActivity2 activity;

	CartHandler(ShoppingCartActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0) {
			return;
		}
		if (activity.supplierGroups == null || activity.supplierGroups.isEmpty()) {
			activity.showEmptyCart();
			return;
		}
		activity.loadingText.setVisibility(View.GONE);
		activity.gotoBuyView.setVisibility(View.GONE);
		activity.selectAllImage.setTag("check");
		activity.selectAllImage.setBackgroundResource(R.drawable.ok);
		activity.showCart();
	}
}
