/*
 * Writes the account nickname into a ShopTitleView's name once AccountInfoManager delivers it; a
 * failure leaves the name text as it was.
 */
package com.lorvono.ttwg.ui.common;

import com.lorvono.ttwg.AccountInfoManager;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;

class ShopNickNameCallback implements AccountInfoManager.AccountInfoListener {

    final ShopTitleView shopTitleView;

    ShopNickNameCallback(ShopTitleView shopTitleView) {
        this.shopTitleView = shopTitleView;
    }

    @Override
    public void onSuccess(AccountInfoResponse.AccountInfo accountInfo) {
        shopTitleView.nameView.setText(accountInfo.getNickName());
    }

    @Override
    public void onFailure(String errorMsg) {
    }
}
