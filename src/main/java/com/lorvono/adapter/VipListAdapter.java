package com.lorvono.adapter;

import android.content.Context;

import com.lorvono.bean.VipsInfo;

import java.util.List;

/** The members of the profile's shopping group (VipsInfo): head image and name. */
public class VipListAdapter extends RowAdapter {
	public VipListAdapter(Context context, List members) {
		super(context, members);
	}

	@Override
	String image(Object item) {
		return ((VipsInfo) item).getHeadUrl();
	}

	@Override
	String title(Object item) {
		return ((VipsInfo) item).getName();
	}

	@Override
	String detail(Object item) {
		return "";
	}
}
