package com.lorvono.ly;

import android.content.Intent;
import android.view.View;

import com.lorvono.bean.ProductInfo;
import com.lorvono.bean.orderinfo;
import com.lorvono.util.MyApp;
import com.lorvono.util.ProductUtil;
import com.lorvono.widget.ToastUtil;

import java.util.ArrayList;

/**
 * The product screen's buy button: with every spec picked and a profile signed in, the order of
 * this product is confirmed (ConfirmOrderActivity) with the product
 * ("orderinfo"), its id ("positions") and the spec picked ("product_property_id").
 */
class GoodsBuyClickListener implements View.OnClickListener {
	private final GoodsActivity activity;

	GoodsBuyClickListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!ready(activity)) {
			return;
		}
		final orderinfo info = new orderinfo();
		info.supplierId = activity.extraInfo;
		info.name = activity.goodsName;
		info.imageUrl = MyApp.imageUrlPrefix + activity.goodsImageUrl;
		info.price = String.format("%.2f", activity.price);
		info.quantity = activity.count;
		info.itemCount = 1;
		info.details = new ArrayList();
		if (activity.selectedSpecText.length() > 0) {
			info.details.add(activity.selectedSpecText);
		}
		info.freight = activity.freight;
		info.freightType = "1";
		info.logisticsService = "0";
		new Thread() {
			@Override
			public void run() {
				ProductInfo sale = ProductUtil.findProduct(activity.positions);
				info.activityInfo = sale == null ? "null" : sale.description;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(activity, ConfirmOrderActivity.class);
						intent.putExtra("orderinfo", info);
						intent.putExtra("positions", activity.positions);
						intent.putExtra("product_property_id", activity.specCount > 0 ? activity.selectedOption : "0");
						activity.startActivity(intent);
					}
				});
			}
		}.start();
	}

	/** Every spec picked and a profile signed in; otherwise the screen says what is missing. */
	static boolean ready(GoodsActivity activity) {
		if (!GoodsSpecCheckedListener.specPicked(activity)) {
			ToastUtil.show(activity, "请选择商品规格");
			return false;
		}
		String profileId = MyApp.getInstance().getProfileId();
		if (profileId == null || profileId.length() == 0) {
			ToastUtil.show(activity, "请先登录");
			return false;
		}
		return true;
	}
}
