/*
 * Handles the reply to an SMS verification code request from RelateBaseActivity. An empty or
 * unparsable reply shows the code failure toast. On success the code field is enabled and the
 * countdown started. Failure codes are mapped per sourceType, and a matching code opens the exist
 * dialog with the activity's own sourceType as its argument.
 */
package com.lorvono.ttwg.ui.account;

import android.text.TextUtils;

import com.lorvono.ttwg.ErrorCodes;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.GetCodeResponse;
import com.lorvono.ttwg.core.social.VerifyCodeManager;
import com.qlq.ly.R;

/**
 * Callback of the verification code request.<br/>
 * 
 */
class RelateGetCodeCallback implements VerifyCodeManager.VerifyCodeCallback {

    final RelateBaseActivity activity;

    RelateGetCodeCallback(RelateBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (TextUtils.isEmpty(response)) {
            ToastUtils.showToastRes(activity, R.string.text_getcode_failure);

        } else {

            GetCodeResponse getCodeResponse = (GetCodeResponse) activity.model.parse(response, GetCodeResponse.class);
            if (getCodeResponse == null) {
                ToastUtils.showToastRes(activity, R.string.text_getcode_failure);

            } else if (getCodeResponse.isSuccess()) {
                // Code entry is enabled only after the server accepts the request, and the
                // countdown starts at the same moment.
                activity.codeEdit.setEnabled(true);
                activity.countDownTimer.start();

            } else {
                // Which error codes open the exist dialog depends on sourceType:
                // ERROR_PHONE_REGISTERED for 1 and 0, and ERROR_NO_ACCOUNT or
                // ERROR_PHONE_NOT_REGISTERED for 2. For 0, any other code shows nothing, and other
                // sourceType values show nothing at all.
                if (activity.sourceType == 1) {
                    if (getCodeResponse.getErrorCode() == ErrorCodes.ERROR_PHONE_REGISTERED) {
                        // sourceType is passed through unchanged as the dialog argument, here 1.
                        activity.showExistDialog(activity.sourceType);
                    } else {
                        ToastUtils.showToastRes(activity, R.string.text_getcode_failure);
                    }

                } else if (activity.sourceType == 2) {
                    if (getCodeResponse.getErrorCode() == ErrorCodes.ERROR_NO_ACCOUNT
                            || getCodeResponse.getErrorCode() == ErrorCodes.ERROR_PHONE_NOT_REGISTERED) {
                        activity.showExistDialog(activity.sourceType);
                    } else {
                        ToastUtils.showToastRes(activity, R.string.text_getcode_failure);
                    }

                } else if (activity.sourceType == 0) {
                    if (getCodeResponse.getErrorCode() == ErrorCodes.ERROR_PHONE_REGISTERED) {
                        activity.showExistDialog(activity.sourceType);
                    }
                }
            }
        }
    }

}
