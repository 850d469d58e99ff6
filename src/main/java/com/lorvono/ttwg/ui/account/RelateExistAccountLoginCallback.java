/*
 * Handles the bind reply that relates a third-party login to an existing account in
 * RelateExistAccountActivity. A successful response with user data stops the code countdown and
 * passes the raw response and the user to onRelateSuccess. Error codes choose between toasts, the
 * exist dialog and the already-related dialog, and onFailure shows the network toast. An empty
 * responseData is ignored without any feedback.
 */
package com.lorvono.ttwg.ui.account;

import android.text.TextUtils;

import com.lorvono.ttwg.ErrorCodes;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.LoginResponse;
import com.lorvono.ttwg.core.social.SocialBindManager;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.qlq.ly.R;

/**
 * Login result call back interface.<br/>
 * 
 */
class RelateExistAccountLoginCallback implements SocialBindManager.BindCallback {

    final RelateExistAccountActivity activity;

    RelateExistAccountLoginCallback(RelateExistAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseData, HttpResponse response) {
        Logger.log("Login result data-->" + responseData);
        if (!TextUtils.isEmpty(responseData)) {

            LoginResponse loginResponse = (LoginResponse) activity.model.parse(responseData, LoginResponse.class);
            if (loginResponse != null && loginResponse.isSuccess()) {
                LoginResponse.User user = loginResponse.getData();
                // A success flag without user data is treated the same as a failed login.
                if (user == null) {
                    ToastUtils.showToastRes(activity, R.string.login_fail);

                } else {
                    activity.countDownTimer.cancel();
                    activity.onRelateSuccess(response, user);
                }

            } else {
                // ERROR_NO_ACCOUNT or ERROR_PHONE_NOT_REGISTERED opens the exist dialog with type
                // 2, ERROR_WRONG_VERIFY_CODE shows a verification toast, ERROR_ACCOUNT_FROZEN a
                // frozen-account toast, and ERROR_ALREADY_RELATED calls showAlreadyRelatedDialog.
                // Any other code gives the generic login failure toast.
                if (loginResponse == null) {
                    ToastUtils.showToastRes(activity, R.string.login_fail);

                } else if (loginResponse.getErrorCode() == ErrorCodes.ERROR_NO_ACCOUNT
                        || loginResponse.getErrorCode() == ErrorCodes.ERROR_PHONE_NOT_REGISTERED) {
                    activity.showExistDialog(2);

                } else if (loginResponse.getErrorCode() == ErrorCodes.ERROR_WRONG_VERIFY_CODE) {
                    ToastUtils.showToastRes(activity, R.string.text_verification_failed);

                } else if (loginResponse.getErrorCode() == ErrorCodes.ERROR_ACCOUNT_FROZEN) {
                    ToastUtils.showToastRes(activity, R.string.text_account_be_freeze);

                } else if (loginResponse.getErrorCode() == ErrorCodes.ERROR_ALREADY_RELATED) {
                    activity.showAlreadyRelatedDialog();

                } else {
                    ToastUtils.showToastRes(activity, R.string.login_fail);
                }
            }
        }
    }

    @Override
    public void onFailure() {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);

    }

}
