package com.lorvono.ttwg.ui.mine;

import com.lorvono.ttwg.AccountInfoManager;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.qlq.ly.R;

/**
 * Opens the group screen for the user's role once the account info, which holds the role, has
 * been fetched.
 */
class GroupAccountCallback implements AccountInfoManager.AccountInfoListener {

    final MineFragment fragment;

    GroupAccountCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AccountInfoResponse.AccountInfo accountInfo) {
        // bindAccountInfo stores the info that goGroupsByRole reads the role from.
        fragment.bindAccountInfo(accountInfo);
        fragment.goGroupsByRole();
    }

    @Override
    public void onFailure(String errMsg) {
        if (fragment.getActivity() != null) {
            ToastUtils.showToastRes(fragment.getActivity(), R.string.text_network_not_force);
        }
    }
}
