package com.lorvono.ly;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvono.bean.DonationBean;

/** A project of the list opens its page, where one can donate. */
class WeiJuanItemClick implements AdapterView.OnItemClickListener {
	private final WeiJuanActivity activity;

	WeiJuanItemClick(WeiJuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, WeiJuan_ItemActivity.class);
		intent.putExtra("weijuaninfo", (DonationBean) parent.getItemAtPosition(position));
		activity.startActivity(intent);
	}
}
