package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorvono.bean.ProductBean;

import java.util.Map;

/**
 * Opens the product screen (GoodsActivity, the product id in "positions") for a product of the
 * home screen: a row of its lists (a ProductBean or a map with "id"), or a banner (its tag).
 */
class HotItemClickListener implements AdapterView.OnItemClickListener, View.OnClickListener {
	private final HomeActivity activity;

	HotItemClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof ProductBean) {
			showGoods(activity, ((ProductBean) item).id);
		} else if (item instanceof Map) {
			showGoods(activity, (String) ((Map) item).get("id"));
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getTag() != null) {
			showGoods(activity, view.getTag().toString());
		}
	}

	static void showGoods(Activity from, String productId) {
		Bundle bundle = new Bundle();
		bundle.putString("positions", productId);
		Intent intent = new Intent(from, GoodsActivity.class);
		intent.putExtras(bundle);
		from.startActivity(intent);
	}
}
