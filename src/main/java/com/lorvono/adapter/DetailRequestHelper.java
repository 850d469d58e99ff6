package com.lorvono.adapter;

import android.content.Context;

import java.util.List;

/** Products shown with a product's details (ProductBean), as NewProductAdapter shows them. */
public class DetailRequestHelper extends NewProductAdapter {
	public DetailRequestHelper(Context context, List products) {
		super(context, products);
	}
}
