/*
 * Receives third-party user info for LoginActivity. A non-null ThirdUserInfo is passed to
 * openBindingActivity, while a null one or an onError call shows the same get_third_info_failed
 * toast.
 */
package com.lorvono.ttwg.ui.account;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.ThirdUserInfo;
import com.lorvono.ttwg.core.social.AccountCallbacks;
import com.qlq.ly.R;

/**
 * 第三方登录获取用户信息接口回调
 */
class ThirdPartyUserInfoListener implements AccountCallbacks.ThirdLoginCallback {

    final LoginActivity activity;

    ThirdPartyUserInfoListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * 第三方登陆授权成功后返回用户信息
     *
     * @param userInfo 用户信息
     */
    @Override
    public void onThirdUserLoaded(ThirdUserInfo userInfo) {
        if (userInfo == null) {
            ToastUtils.showToast(activity,
                    activity.getString(R.string.get_third_info_failed));
        } else {
            activity.openBindingActivity(userInfo);
        }
    }

    /**
     * 第三方登陆获取用户信息失败
     *
     * @param name 信息
     */
    @Override
    public void onError(String name) {
        // The name argument is ignored; the toast uses the fixed resource string.
        ToastUtils.showToast(activity,
                activity.getString(R.string.get_third_info_failed));
    }
}
