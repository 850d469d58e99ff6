package com.lorvono.adapter;

import android.content.Context;

import com.lorvono.bean.ProductItem;

import java.util.List;

/** The collected products (ProductItem): picture, name and price. */
public class ShoucangAdapter extends RowAdapter {
	public ShoucangAdapter(Context context, List products) {
		super(context, products);
	}

	@Override
	String image(Object item) {
		ProductItem product = (ProductItem) item;
		return product.thumbnail != null && !"null".equals(product.thumbnail) ? product.thumbnail : product.logo;
	}

	@Override
	String title(Object item) {
		return ((ProductItem) item).productName;
	}

	@Override
	String detail(Object item) {
		return "¥" + ((ProductItem) item).shopPrice;
	}
}
