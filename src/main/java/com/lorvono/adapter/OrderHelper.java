package com.lorvono.adapter;

import android.content.Context;

import com.lorvono.bean.OrderItem;

import java.util.List;

/** The products of an order (OrderItem): picture, name, spec, quantity and price. */
public class OrderHelper extends RowAdapter {
	public OrderHelper(Context context, List items) {
		super(context, items);
	}

	@Override
	String image(Object item) {
		return ((OrderItem) item).productThumbnail;
	}

	@Override
	String title(Object item) {
		return ((OrderItem) item).productName;
	}

	@Override
	String detail(Object item) {
		OrderItem order = (OrderItem) item;
		return (order.propertyDesc == null ? "" : order.propertyDesc + "  ") + "x" + order.quantity + "  ¥"
				+ order.totalPrice;
	}
}
