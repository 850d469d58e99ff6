/*
 * Passes QQ user-info results from the SDK on to QqAuthManager: a success is sent as a message to
 * the owner's handler, while errors and cancellation call userInfoCallback directly.
 */
package com.lorvono.ttwg.core.social;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class UserInfoListener implements IUiListener {
    final QqAuthManager owner;

    UserInfoListener(QqAuthManager owner) {
        this.owner = owner;
    }

    @Override
    public void onError(UiError e) {
        if (this.owner.userInfoCallback != null) {
            this.owner.userInfoCallback.onError(e.errorMessage);
        }
    }

    @Override
    public void onComplete(Object response) {
        // what is 0 and obj holds the unchanged SDK response; unlike the error paths, this success
        // path does not check userInfoCallback.
        Message msg = new Message();
        msg.obj = response;
        msg.what = 0;
        this.owner.handler.sendMessage(msg);
    }

    @Override
    public void onCancel() {
        if (this.owner.userInfoCallback != null) {
            this.owner.userInfoCallback.onError("Cancel");
        }
    }
}
