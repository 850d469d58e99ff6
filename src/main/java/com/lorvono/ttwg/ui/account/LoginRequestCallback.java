/*
 * Receives the HTTP reply to LoginActivity's login request through the onSuccess, onFailure and
 * onFinish hooks of HttpResponseCallback. The activity's userService parses the body into a
 * LoginResponse. Every non-empty reply other than a success with a user ends in a toast. onFailure
 * shows the network toast and, like onFinish, hides the activity's progress indicator.
 */
package com.lorvono.ttwg.ui.account;

import android.text.TextUtils;

import com.lorvono.ttwg.ErrorCodes;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.LoginResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

/**
 * Handles the login reply. Success hands the user to onLoginSuccess, and failures map error codes to
 * toasts.
 */
class LoginRequestCallback extends HttpResponseCallback<String> {

    final LoginActivity activity;

    LoginRequestCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response) {
        Logger.log("Login result data-->" + data);
        // An empty body returns with no toast and no navigation.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        LoginResponse loginResponse = (LoginResponse) activity.userService.parse(data, LoginResponse.class);

        // Unlike the fast-register callback, an unparsable reply shows login_fail here.
        if (loginResponse == null) {
            ToastUtils.showToastRes(activity, R.string.login_fail);
            return;
        }

        if (loginResponse.isSuccess()) {
            LoginResponse.User user = loginResponse.getData();
            // A success flag without user data is reported as login_fail, the same text as an
            // unknown error code.
            if (user == null) {
                ToastUtils.showToastRes(activity, R.string.login_fail);
            } else {
                // The countdown is cancelled before handing over to onLoginSuccess.
                activity.countDownTimer.cancel();
                activity.onLoginSuccess(response, user);
            }
        } else if (loginResponse.getErrorCode() == ErrorCodes.ERROR_NO_ACCOUNT ||
                loginResponse.getErrorCode() == ErrorCodes.ERROR_PHONE_NOT_REGISTERED) {
            // ERROR_NO_ACCOUNT and ERROR_PHONE_NOT_REGISTERED share the no-account message.
            // ERROR_WRONG_VERIFY_CODE and ERROR_ACCOUNT_FROZEN each have their own, and anything
            // else is generic.
            ToastUtils.showToastRes(activity, R.string.text_no_account);
        } else if (loginResponse.getErrorCode() == ErrorCodes.ERROR_WRONG_VERIFY_CODE) {
            // The wrong-code case keeps codeEdit as typed, unlike the fast-register flow, which
            // clears it.
            ToastUtils.showToastRes(activity, R.string.text_verification_code_false);
        } else if (loginResponse.getErrorCode() == ErrorCodes.ERROR_ACCOUNT_FROZEN) {
            ToastUtils
                    .showToastRes(activity, R.string.text_account_be_freeze);
        } else {
            // Example: an error code that matches none of the four constants checked above lands
            // here.
            ToastUtils.showToastRes(activity, R.string.login_fail);
        }

    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        // A transport error shows the network toast and leaves the input fields and the countdown
        // untouched.
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
        activity.hideProgress();
    }

    @Override
    protected void onFinish(HttpResponse response) {
        activity.hideProgress();
    }
}
