package com.lorvono.ttwg.ui.mine;

import com.lorvono.ttwg.AccountInfoManager;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;

/**
 * Shows the account info once AccountInfoManager has fetched it. On failure the page keeps what
 * it shows.
 */
class AccountInfoCallback implements AccountInfoManager.AccountInfoListener {

    final MineFragment fragment;

    AccountInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AccountInfoResponse.AccountInfo accountInfo) {
        fragment.bindAccountInfo(accountInfo);
    }

    @Override
    public void onFailure(String errMsg) {
    }
}
