/*
 * Opens the product page for one Good when its grid cell title is tapped. It copies the Good's id
 * and user id into a new Product, sends it under the key_product extra, and starts ProductActivity
 * from the adapter's context.
 */
package com.lorvono.ttwg.ui.weiguang.search;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lorvono.ttwg.bean.response.Product;
import com.lorvono.ttwg.bean.response.QueryGoodListResponse.GoodListData.Good;
import com.lorvono.ttwg.ui.weiguang.product.ProductActivity;

class CategoryGridClickListener implements OnClickListener{
	final CategoryGridAdapter adapter;
	final Good good;

	CategoryGridClickListener(CategoryGridAdapter adapter,Good good) {
		this.adapter = adapter;
		this.good = good;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ProductActivity.class);
		Product product = new Product();
		product.setProductId(good.getId());
		product.setUserId(good.getUserId());
		intent.putExtra("key_product", product);
		adapter.context.startActivity(intent);
	}
}
