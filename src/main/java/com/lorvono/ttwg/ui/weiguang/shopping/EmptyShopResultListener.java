/*
 * Receives share results for ProviderShopActivity and ignores both outcomes, so success and
 * failure leave the page unchanged. The stored activity is never read.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import com.lorvono.ttwg.core.social.AccountCallbacks;

/**
 * 空的商店分享结果监听器.
 *
 */
class EmptyShopResultListener implements AccountCallbacks.ShareResultCallback {

    EmptyShopResultListener(ProviderShopActivity activity) {this.activity = activity;}

    @Override
    public void onShareSuccess(String message) {
        /* Do nothing */
    }

    @Override
    public void onShareFailure(String num, String errorMsg) {
        /* Do nothing */
    }

    final ProviderShopActivity activity;
}
