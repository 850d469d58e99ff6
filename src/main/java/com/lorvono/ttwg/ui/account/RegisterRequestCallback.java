/*
 * Interprets the server reply to a registration request made from RegisterActivity. A successful
 * LoginResponse stops the code countdown and hands the raw HttpResponse and the user data to
 * handleLoginResult. Known error codes pick a toast or the already-registered dialog, and an empty
 * or unparsable reply gives the generic registration failure toast. onFinish makes the register
 * button clickable again and restores its yellow background, so another attempt is possible.
 */
package com.lorvono.ttwg.ui.account;

import android.text.TextUtils;

import com.lorvono.ttwg.ErrorCodes;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.LoginResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.qlq.ly.R;

/**
 * Request call back of the register.<br/>
 * 
 */
class RegisterRequestCallback extends HttpResponseCallback<String> {

    final RegisterActivity activity;

    RegisterRequestCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response, HttpResponse httpResponse) {
        if (TextUtils.isEmpty(response)) {
            ToastUtils.showToastRes(activity, R.string.text_register_failure);

        } else {

            // Parsed through the activity's userService. A null result means the text could not be
            // read as a LoginResponse and is handled in the branch below.
            LoginResponse loginResponse = (LoginResponse) activity.userService.parse(response, LoginResponse.class);
            if (loginResponse != null && loginResponse.isSuccess()) {
                // Stops the verification countdown before the user is handed over.
                activity.countDownTimer.cancel();
                LoginResponse.User user = loginResponse.getData();
                // getData may return null here, and handleLoginResult receives it as is.
                activity.handleLoginResult(httpResponse, user);

            } else {
                // Known error codes: ERROR_WRONG_VERIFY_CODE shows a wrong-code toast,
                // ERROR_PHONE_REGISTERED opens the already-registered dialog, ERROR_ACCOUNT_FROZEN
                // shows a frozen-account toast; any other code falls back to the generic failure
                // toast.
                if (loginResponse == null) {
                    ToastUtils.showToastRes(activity, R.string.text_register_failure);

                } else if (loginResponse.getErrorCode() == ErrorCodes.ERROR_WRONG_VERIFY_CODE) {
                    ToastUtils.showToastRes(activity, R.string.text_verification_code_false);

                } else if (loginResponse.getErrorCode() == ErrorCodes.ERROR_PHONE_REGISTERED) {
                    activity.showAlreadyRegisteredDialog();

                } else if (loginResponse.getErrorCode() == ErrorCodes.ERROR_ACCOUNT_FROZEN) {
                    ToastUtils.showToastRes(activity, R.string.text_account_be_freeze);
                } else {
                    ToastUtils.showToastRes(activity, R.string.text_register_failure);
                }
            }
        }

    }

    @Override
    protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error, HttpResponse httpResponse) {
        // Shows the network toast. Loading is dismissed here, and onFinish dismisses it as well.
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
        activity.dismissLoading();
    }

    @Override
    protected void onFinish(HttpResponse httpResponse) {
        // Makes the register button clickable again and restores its yellow background for the
        // next attempt.
        activity.registerButton.setClickable(true);
        activity.registerButton.setBackgroundResource(R.drawable.circular_rectangle_yellow_register);
        activity.dismissLoading();
    }

}
