/*
 * Receives the outcome of a SocialBindManager bind call for FastRegisterActivity. onSuccess parses
 * the body with the activity's model into a LoginResponse and branches on it. A success with a
 * user hands off to onRegisterSuccess, ERROR_PHONE_REGISTERED opens a confirm dialog whose two
 * listeners act on the activity, and other errors show toasts. onFailure shows only a network
 * toast.
 */
package com.lorvono.ttwg.ui.account;

import android.text.TextUtils;

import com.lorvono.ttwg.ErrorCodes;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.LoginResponse;
import com.lorvono.ttwg.core.social.SocialBindManager;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
import com.qlq.ly.R;

class FastRegisterLoginCallback implements SocialBindManager.BindCallback {

    final FastRegisterActivity activity;

    FastRegisterLoginCallback(FastRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, HttpResponse response) {
        Logger.log("Login result data-->" + data);
        // An empty body returns silently, with no toast.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // The cast relies on parse returning a LoginResponse or null for this class argument.
        LoginResponse loginResponse = (LoginResponse) activity.model.parse(data,
                LoginResponse.class);
        if (loginResponse != null && loginResponse.isSuccess()) {
            LoginResponse.User user = loginResponse.getData();
            // A successful reply without user data is still treated as a failure and shows the
            // login_fail toast.
            if (user == null) {
                ToastUtils.showToastRes(activity, R.string.login_fail);
            } else {
                // The countdown is cancelled before handing over to onRegisterSuccess.
                activity.countDownTimer.cancel();
                activity.onRegisterSuccess(response, user);
            }
        } else if (loginResponse == null) {
            // A body that could not be parsed shows the register-failure toast, the same text used
            // for unmatched error codes.
            ToastUtils.showToastRes(activity, R.string.text_register_failure);
        } else if (loginResponse.getErrorCode() == ErrorCodes.ERROR_PHONE_REGISTERED) {
            // ERROR_PHONE_REGISTERED opens a choice dialog. Its listeners reach the activity through
            // this callback, and the countdown is cancelled once the dialog shows.
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.setTitleText(activity
                    .getString(R.string.text_phone_num_already_register));
            confirmDialog.setConfirmText(activity.getString(R.string.text_go_relate));
            confirmDialog.setCancelText(activity.getString(R.string.text_input_again));
            confirmDialog.setCanceledOnTouchOutside(true);
            confirmDialog.setCancelListener(new FastRegisterAlreadyRegisteredCancelListener(this));
            confirmDialog.setConfirmListener(new FastRegisterAlreadyRegisteredConfirmListener(this));
            confirmDialog.show();
            activity.countDownTimer.cancel();
        } else if (loginResponse.getErrorCode() == ErrorCodes.ERROR_ACCOUNT_FROZEN) {
            // A frozen account only gets a toast; the fields and the countdown are left as they
            // are.
            ToastUtils
                    .showToastRes(activity, R.string.text_account_be_freeze);
        } else if (loginResponse.getErrorCode() == ErrorCodes.ERROR_WRONG_VERIFY_CODE) {
            // ERROR_WRONG_VERIFY_CODE clears only the code field and keeps the phone number for a
            // retry.
            ToastUtils.showToastRes(activity, R.string.text_verification_failed);
            activity.codeEdit.setText("");
        } else {
            ToastUtils.showToastRes(activity, R.string.text_register_failure);
        }
    }

    @Override
    public void onFailure() {
        // A transport failure shows the network toast and changes no fields.
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

}
