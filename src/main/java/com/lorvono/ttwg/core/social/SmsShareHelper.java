/*
 * Shares a title, text and link by opening the device's SMS composer. The callback and share info
 * are kept in static fields so SentSmsReceiver can report back. The first getInstance call
 * registers that receiver once on the application context for SENT_SMS_ACTION. Each shareBySms
 * overwrites the statics, so only the most recent share can be reported.
 */
package com.lorvono.ttwg.core.social;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.lorvono.ttwg.bean.common.ShareInfo;

public class SmsShareHelper {

    private static final String SMS_URI_SCHEME = "smsto:";
    private static final String SMS_MIME_TYPE = "vnd.android-dir/mms-sms";
    private static final String EXTRA_SMS_BODY = "sms_body";

    private static final String SENT_SMS_ACTION = "SENT_SMS_ACTION";

    private static SmsShareHelper instance = null;

    static AccountCallbacks.ShareResultCallback shareCallback = null;

    static ShareInfo shareInfo = null;

    private static BroadcastReceiver sentReceiver = null;

    private SmsShareHelper(Context context) {
        sentReceiver = new SentSmsReceiver();
        context.getApplicationContext().registerReceiver(sentReceiver,
                new IntentFilter(SENT_SMS_ACTION));
    }

    public static SmsShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SmsShareHelper(context);
        }

        return instance;
    }

    public void shareBySms(ShareInfo shareContent, Activity activity,
                           AccountCallbacks.ShareResultCallback callback) {
        shareCallback = callback;
        shareInfo = shareContent;

        Uri uri = Uri.parse(SMS_URI_SCHEME);
        // Joins the fields with commas, so title "Sale", content "50% off" and url "u" give
        // "Sale,50% off,u"; a null field appears as "null".
        String content = shareContent.getTitle() + "," + shareContent.getContent() + ","
                        + shareContent.getWebUrl();
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.putExtra(EXTRA_SMS_BODY, content);
        // setType clears the smsto: data given in the constructor. If no activity handles the bare
        // MIME type, the URI is set back, and setData in turn clears the type, so the intent
        // resolves by its scheme.
        it.setType(SMS_MIME_TYPE);
        if (it.resolveActivity(activity.getPackageManager()) == null) {
            it.setData(uri);
        }
        activity.startActivity(it);
    }
}
