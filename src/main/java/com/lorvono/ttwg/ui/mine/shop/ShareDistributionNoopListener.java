/*
 * Share-result callback for the distribution share screen. Both its success and failure methods
 * have empty bodies, so every share outcome is ignored.
 */
package com.lorvono.ttwg.ui.mine.shop;

import com.lorvono.ttwg.core.social.AccountCallbacks;

/**
 * 空操作监听器
 */
class ShareDistributionNoopListener implements AccountCallbacks.ShareResultCallback {
	final ShareDistributionActivity activity;

	ShareDistributionNoopListener(ShareDistributionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShareSuccess(String platform) {
	}

	@Override
	public void onShareFailure(String platform, String message) {
	}
}
