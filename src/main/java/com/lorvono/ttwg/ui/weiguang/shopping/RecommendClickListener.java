/*
 * Opens ProductActivity for a tapped recommended product. It builds a Product from the
 * recommendation: market price becomes the original price, display price the current price, title
 * the description and entity id the product id. The Product is sent as the "key_product" extra,
 * with "key_view_detail_from" set to 1.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.content.Intent;
import android.view.View;

import com.lorvono.ttwg.bean.response.Product;
import com.lorvono.ttwg.bean.response.RecommendProduct;
import com.lorvono.ttwg.ui.weiguang.product.ProductActivity;

class RecommendClickListener implements View.OnClickListener {
	final RecommendProductAdapter adapter;

	final RecommendProduct product;

	RecommendClickListener(RecommendProductAdapter adapter, RecommendProduct product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ProductActivity.class);
		Product p = new Product();
		p.setOriginalPrice(product.getMarketPrice());
		p.setDescription(product.getTitle());
		p.setCurrentPrice(product.getDisplayPrice());
		p.setProductId(product.getEntityId());
		p.setPhotoUrl(product.getAdPicUrl());
		p.setUserId(product.getUserId());
		intent.putExtra("key_product", p);
		intent.putExtra("key_view_detail_from", 1);
		adapter.context.startActivity(intent);
	}
}
