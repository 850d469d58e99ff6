/*
 * The start-shopping button's click handler, which sends the user home through openHome.
 */
package com.lorvono.ttwg.ui.mine.attention;

import android.view.View;

class CancelAllClickListener implements View.OnClickListener {
	final AttentionShopFragment fragment;

	CancelAllClickListener(AttentionShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openHome();
	}
}
