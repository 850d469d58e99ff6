package com.lorvono.adapter;

import android.content.Context;

import com.lorvono.bean.DonationBean;

import java.util.List;

/** The donation projects (DonationBean): picture, title, and raised of the target amount. */
public class WeiJuanAdapter extends RowAdapter {
	public WeiJuanAdapter(Context context, List projects) {
		super(context, projects);
	}

	@Override
	String image(Object item) {
		return ((DonationBean) item).getImageUrl();
	}

	@Override
	String title(Object item) {
		return ((DonationBean) item).getTitle();
	}

	@Override
	String detail(Object item) {
		DonationBean project = (DonationBean) item;
		return "已筹" + project.getRaisedAmount() + "元 / 目标" + project.getTargetAmount() + "元";
	}
}
