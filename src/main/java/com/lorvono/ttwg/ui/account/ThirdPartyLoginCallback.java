/*
 * Handles the server's login reply after a third-party authorization. ThirdPartyLoginListener
 * builds it with the login type, user id and union id it sent. LoginActivity's userService parses
 * the body. A successful reply finishes the login, routes through thirdPartyLogin, or, for
 * loginType 2 without a mobile number, stores the user and response on the activity and starts
 * BindingPublicWeiChatActivity for a result. Failures show toasts, and both onFailure and onFinish
 * hide the progress indicator.
 */
package com.lorvono.ttwg.ui.account;

import android.content.Intent;
import android.text.TextUtils;

import com.lorvono.ttwg.ErrorCodes;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.ThirdUserInfo;
import com.lorvono.ttwg.bean.response.LoginResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class ThirdPartyLoginCallback extends HttpResponseCallback<String> {

    /**
     * The listener that created this callback; only its activity field is used.
     */
    final ThirdPartyLoginListener outer;

    /**
     * loginType, userId and unionId are the values the listener sent, kept so the follow-up steps
     * can reuse them.
     */
    final int loginType;
    final String userId;
    final String unionId;

    ThirdPartyLoginCallback(ThirdPartyLoginListener listener, int loginType, String userId, String unionId) {
        this.outer = listener;
        this.loginType = loginType;
        this.userId = userId;
        this.unionId = unionId;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response) {
        LoginResponse loginResponse = (LoginResponse) outer.activity.userService.parse(data,
                LoginResponse.class);
        if (loginResponse != null && loginResponse.isSuccess()) {
            LoginResponse.User user = loginResponse.getData();
            // Login status 0 leads to phone binding or account relating. Any other status goes
            // straight to onLoginSuccess.
            if (user != null && user.getLoginStatus() == 0) {
                if (loginType == 2) {// 微信登陆时判断绑定手机号
                    // With no mobile number, the user and response are kept on the activity and
                    // cookies are saved before BindingPublicWeiChatActivity starts with request
                    // code 2048. A number already present goes to thirdPartyLogin instead.
                    if (TextUtils.isEmpty(user.getMobileNum())) {
                        Intent intent = new Intent(outer.activity,
                                BindingPublicWeiChatActivity.class);
                        // The ThirdUserInfo carries LoginActivity.loginType, userId and unionId,
                        // with two empty strings in between.
                        intent.putExtra("thirdUserInfo", new ThirdUserInfo(
                                LoginActivity.loginType, userId, "", "", unionId));
                        outer.activity.user = user;
                        outer.activity.httpResponse = response;
                        outer.activity.userService.saveCookies(response, user);
                        outer.activity.startActivityForResult(intent,
                                2048);
                    } else {
                        outer.activity.thirdPartyLogin(userId, loginType);
                    }
                } else {
                    // Any login type other than 2 with status 0 always goes to thirdPartyLogin.
                    outer.activity.thirdPartyLogin(userId, loginType);
                }

            } else {
                outer.activity.onLoginSuccess(response, user);
            }
        } else if (loginResponse == null) {
            ToastUtils.showToastRes(outer.activity, R.string.login_fail);
        } else if (loginResponse.getErrorCode() == ErrorCodes.ERROR_NOT_RELATED) {
            // ERROR_NOT_RELATED also leads to account relating rather than a failure toast.
            outer.activity.thirdPartyLogin(userId, loginType);
        } else if (loginResponse.getErrorCode() == ErrorCodes.ERROR_ACCOUNT_FROZEN) {
            ToastUtils
                    .showToastRes(outer.activity, R.string.text_account_be_freeze);
        } else {
            ToastUtils.showToastRes(outer.activity, R.string.login_fail);
        }
    }


    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        ToastUtils.showToastRes(outer.activity, R.string.text_network_not_force);
        outer.activity.hideProgress();
    }

    @Override
    protected void onFinish(HttpResponse response) {
        outer.activity.hideProgress();
    }
}
