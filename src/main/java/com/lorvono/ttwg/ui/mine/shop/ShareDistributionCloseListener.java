/*
 * Click handler that finishes the share distribution activity it was given, which closes that
 * screen when the bound view is tapped.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.view.View;

/**
 * 关闭按钮监听器
 */
class ShareDistributionCloseListener implements View.OnClickListener {
	final ShareDistributionActivity activity;

	ShareDistributionCloseListener(ShareDistributionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
