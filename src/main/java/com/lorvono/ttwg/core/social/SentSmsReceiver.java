/*
 * Receives the SENT_SMS_ACTION broadcast registered by SmsShareHelper and reports the result of
 * the latest SMS share through that helper's static callback and share info.
 */
package com.lorvono.ttwg.core.social;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SentSmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // RESULT_OK is reported as success and any other code as failure with the fixed code
        // "failed". Both are keyed by the share's transaction and sent only when both statics are
        // set.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                if (SmsShareHelper.shareCallback != null && SmsShareHelper.shareInfo != null) {
                    SmsShareHelper.shareCallback.onShareSuccess(SmsShareHelper.shareInfo
                            .getTransaction());
                }
                break;
            default:
                if (SmsShareHelper.shareCallback != null && SmsShareHelper.shareInfo != null) {
                    SmsShareHelper.shareCallback.onShareFailure(SmsShareHelper.shareInfo
                            .getTransaction(), "failed");
                }
                break;
        }

    }
}
