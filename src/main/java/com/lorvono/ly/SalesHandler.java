package com.lorvono.ly;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorvono.adapter.ProductGridAdapter;
import com.lorvono.bean.ActivityProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message 1: the activity is loaded. Its colour becomes the screen's background and its
 * products fill the grid: picture, label and name, price.
 */
class SalesHandler extends Handler {
	private final SalesActivity activity;

	SalesHandler(SalesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		if (activity.activityInfo != null && !TextUtils.isEmpty(activity.activityInfo.getBgColor())) {
			try {
				activity.salesLayout.setBackgroundColor(Color.parseColor(activity.activityInfo.getBgColor()));
			} catch (IllegalArgumentException e) {
				// no colour of its own: the layout's stays
			}
		}
		List<Map<String, String>> products = new ArrayList<Map<String, String>>();
		for (Object o : activity.activityProducts) {
			ActivityProduct product = (ActivityProduct) o;
			Map<String, String> item = new HashMap<String, String>();
			item.put("productlogo", product.getProductLogo());
			item.put("productname", product.getProductName());
			item.put("shop_price", product.getShopPrice());
			item.put("market_price", product.getMarketPrice());
			item.put("label", product.getLabel());
			products.add(item);
		}
		activity.contentGrid.setAdapter(new ProductGridAdapter(activity, products));
	}
}
