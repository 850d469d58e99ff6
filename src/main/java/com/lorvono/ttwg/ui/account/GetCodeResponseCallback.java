/*
 * Handles the reply to a verification-code request for any LoginRegisterBaseActivity. The body is
 * parsed with the activity's userService into a GetCodeResponse. A success starts the shared
 * countDownTimer, and a failure shows either showAccountDialog or a toast.
 */
package com.lorvono.ttwg.ui.account;

import android.text.TextUtils;

import com.lorvono.ttwg.ErrorCodes;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.GetCodeResponse;
import com.lorvono.ttwg.core.social.VerifyCodeManager;
import com.qlq.ly.R;

class GetCodeResponseCallback implements VerifyCodeManager.VerifyCodeCallback {

    final LoginRegisterBaseActivity activity;

    GetCodeResponseCallback(LoginRegisterBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        // An empty body counts as a failure and gets the same toast as an unparsable one.
        if (TextUtils.isEmpty(data)) {
            ToastUtils.showToastRes(activity, R.string.text_getcode_failure);
            return;
        }
        // The cast assumes parse returns a GetCodeResponse or null.
        GetCodeResponse getCodeResponse = (GetCodeResponse) activity.userService.parse(data,
                GetCodeResponse.class);
        if (getCodeResponse == null) {
            ToastUtils.showToastRes(activity, R.string.text_getcode_failure);
        } else {
            if (!getCodeResponse.isSuccess()) {
                // Which error opens the prompt dialog depends on viewType: ERROR_PHONE_REGISTERED
                // for viewType 2, and ERROR_PHONE_NOT_REGISTERED for every other type. Other errors
                // show the generic toast.
                if (activity.viewType == 2) {
                    if (getCodeResponse.getErrorCode() == ErrorCodes.ERROR_PHONE_REGISTERED) {
                        activity.showAccountDialog(activity.viewType);
                    } else {
                        // Example: viewType 2 with ERROR_PHONE_NOT_REGISTERED lands here and only
                        // shows the toast.
                        ToastUtils
                                .showToastRes(activity, R.string.text_getcode_failure);
                    }
                } else {
                    if (getCodeResponse.getErrorCode() == ErrorCodes.ERROR_PHONE_NOT_REGISTERED) {
                        activity.showAccountDialog(activity.viewType);
                    } else {
                        ToastUtils
                                .showToastRes(activity, R.string.text_getcode_failure);
                    }
                }
            } else {
                // The countdown starts only here, so it never starts on an empty, unparsable or
                // failed reply.
                activity.countDownTimer.start();
            }
        }
    }
}
