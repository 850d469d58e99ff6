package com.lorvono.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * The factory sale grid: each item a map of productlogo, productname, shop_price, market_price
 * and label.
 */
public class ProductGridAdapter extends RowAdapter {
	public ProductGridAdapter(Context context, List products) {
		super(context, products);
	}

	@Override
	String image(Object item) {
		return (String) ((Map) item).get("productlogo");
	}

	@Override
	String title(Object item) {
		Map product = (Map) item;
		String label = (String) product.get("label");
		return (label == null || "null".equals(label) ? "" : "[" + label + "] ") + product.get("productname");
	}

	@Override
	String detail(Object item) {
		Map product = (Map) item;
		return "¥" + product.get("shop_price") + "  原价¥" + product.get("market_price");
	}
}
