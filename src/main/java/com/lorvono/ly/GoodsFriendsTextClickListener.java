package com.lorvono.ly;

import android.view.View;

/** The product screen's friends text: as the friends row, lists the friends who bought the product. */
class GoodsFriendsTextClickListener implements View.OnClickListener {
	private final GoodsActivity activity;

	GoodsFriendsTextClickListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		new GoodsFriendsClickListener(activity).onClick(view);
	}
}
