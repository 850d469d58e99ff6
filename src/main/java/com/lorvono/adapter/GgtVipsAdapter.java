package com.lorvono.adapter;

import android.content.Context;

import com.lorvono.data.DataRecord;

import java.util.List;

/** A group member's sales: the commission records (DataRecord) with their time and amount. */
public class GgtVipsAdapter extends RowAdapter {
	public GgtVipsAdapter(Context context, List sales) {
		super(context, sales);
	}

	@Override
	String image(Object item) {
		return null;
	}

	@Override
	String title(Object item) {
		return ((DataRecord) item).published;
	}

	@Override
	String detail(Object item) {
		return "¥" + ((DataRecord) item).fields.get("amount");
	}
}
