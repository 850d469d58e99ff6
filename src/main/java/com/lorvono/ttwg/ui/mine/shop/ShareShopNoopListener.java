/*
 * Share-result callback for the shop sharing screen. Both the success and failure methods have
 * empty bodies, so every share outcome is ignored.
 */
package com.lorvono.ttwg.ui.mine.shop;

import com.lorvono.ttwg.core.social.AccountCallbacks;

/**
 * 空操作分享监听器对象
 */
class ShareShopNoopListener implements AccountCallbacks.ShareResultCallback {
	final ShareShopActivity activity;

	ShareShopNoopListener(ShareShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShareSuccess(String platform) {
	}

	@Override
	public void onShareFailure(String platform, String message) {
	}
}
