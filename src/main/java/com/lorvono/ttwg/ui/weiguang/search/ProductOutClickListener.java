/*
 * Opens the product page for the Good behind a tapped search-out row. Only the Good's id and user
 * id are copied into a new Product, which travels as the key_product extra to ProductActivity,
 * started from the adapter's context.
 */
package com.lorvono.ttwg.ui.weiguang.search;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lorvono.ttwg.bean.response.Product;
import com.lorvono.ttwg.bean.response.QueryGoodListResponse.GoodListData.Good;
import com.lorvono.ttwg.ui.weiguang.product.ProductActivity;

class ProductOutClickListener implements OnClickListener{
	final ProductOutAdapter adapter;
	final Good good;

	ProductOutClickListener(ProductOutAdapter adapter,Good good) {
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
