package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorvono.adapter.DetailRequestHelper;
import com.lorvono.data.DataRecord;
import com.lorvono.util.MyApp;

/**
 * Shows the flash sale product DetailLoadThread loaded (message 0): its name, text, prices and
 * picture, the balance, the postage and the amount at the sale price, its spec choices (the first
 * time) and the recommended products.
 */
class DetailHandler extends Handler {
	private final Robsingle_detailActivity activity;

	DetailHandler(Robsingle_detailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0) {
			return;
		}
		DataRecord product = (DataRecord) msg.obj;
		activity.shopTitleText.setText(activity.productName);
		activity.shopContentText.setText("" + product.fields.get("description"));
		activity.oldPriceText.setText("¥" + product.fields.get("market_price"));
		activity.priceText.setText("¥" + product.fields.get("shop_price"));
		MyApp.getInstance().getImageLoader(activity).displayImage(activity.productLogo,
				MyApp.imageBaseUrl + product.fields.get("productlogo"));
		activity.accountText.setText("¥" + MyApp.getInstance().getBalance());
		if (!"000000".equals(activity.fromTag)) {
			activity.unitPrice = activity.fromPrice;
			activity.shippingText.setText("¥" + activity.labelO);
			activity.refreshHandler.sendEmptyMessage(0);
		}
		if (activity.firstLoad) {
			activity.firstLoad = false;
			Robsingle_detailActivity.buildOptionGroups(activity);
		}
		activity.detailHelper = new DetailRequestHelper(activity, activity.recommendList);
		activity.recommendGrid.setAdapter(activity.detailHelper);
		activity.recommendLayout.setVisibility(activity.recommendList.isEmpty() || "000000".equals(activity.fromTag)
				? View.GONE : View.VISIBLE);
	}
}
