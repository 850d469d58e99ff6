/*
 * Receives codes read by SmsCodeObserver and writes them into the code field of
 * RelateBaseActivity.
 */
package com.lorvono.ttwg.ui.account;

import android.os.Handler;
import android.os.Message;

/**
 * Handler of SMS verification code message.<br/>
 * 
 */
class RelateSmsCodeHandler extends Handler {

    final RelateBaseActivity activity;

    RelateSmsCodeHandler(RelateBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 1854 is the message what that SmsCodeObserver sends, with the extracted code as obj. Any
        // other message is ignored.
        if (msg.what == 1854) {
            String code = (String) msg.obj;
            activity.codeEdit.setText(code);
        }
    }

}
