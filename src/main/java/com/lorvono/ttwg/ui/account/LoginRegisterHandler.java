/*
 * Handler that fills codeEdit of the activity with the String carried in msg.obj when a message
 * with what 1854 arrives; messages with any other what are ignored.
 */
package com.lorvono.ttwg.ui.account;

import android.os.Handler;
import android.os.Message;

class LoginRegisterHandler extends Handler {

    final LoginRegisterBaseActivity activity;

    LoginRegisterHandler(LoginRegisterBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1854) {
            String code = (String) msg.obj;
            activity.codeEdit.setText(code);
        }
    }

    ;
}
