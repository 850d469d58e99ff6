package com.lorvono.adapter;

import android.content.Context;

import com.lorvono.bean.ProductBean;

import java.util.List;

/** A grid of products (ProductBean) found or new: picture, name and price. */
public class ProductAdapter2 extends RowAdapter {
	public ProductAdapter2(Context context, List products) {
		super(context, products);
	}

	@Override
	String image(Object item) {
		ProductBean product = (ProductBean) item;
		return product.thumbnail != null ? product.thumbnail : product.logo;
	}

	@Override
	String title(Object item) {
		ProductBean product = (ProductBean) item;
		return product.productName != null ? product.productName : product.name;
	}

	@Override
	String detail(Object item) {
		return "¥" + ((ProductBean) item).shopPrice;
	}
}
