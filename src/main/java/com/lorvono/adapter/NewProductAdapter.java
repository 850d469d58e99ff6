package com.lorvono.adapter;

import android.content.Context;

import com.lorvono.bean.ProductBean;

import java.util.List;

/** Products (ProductBean) in a row: picture, name and price. */
public class NewProductAdapter extends RowAdapter {
	public NewProductAdapter(Context context, List products) {
		super(context, products);
	}

	@Override
	String image(Object item) {
		ProductBean product = (ProductBean) item;
		return product.productthumbnail != null ? product.productthumbnail : product.thumbnail;
	}

	@Override
	String title(Object item) {
		ProductBean product = (ProductBean) item;
		return product.products_name != null ? product.products_name : product.name;
	}

	@Override
	String detail(Object item) {
		ProductBean product = (ProductBean) item;
		return "¥" + (product.shop_price != null ? product.shop_price : product.shopPrice);
	}
}
