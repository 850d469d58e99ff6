/*
 * Watches SMS content changes. When a change is not on the raw URI, it reads the newest inbox
 * message, takes the first run of six digits from its body and sends it through the handler as
 * message 1854 with the code as obj. The same handler is given to ContentObserver, so onChange
 * runs on that handler's thread. Any exception is logged and dropped.
 */
package com.lorvono.ttwg.ui.account;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.lorvono.ttwg.base.util.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Content observer of the SMS verification code.<br/>
 * 
 */
public class SmsCodeObserver extends ContentObserver {

    private Context context;
    private Handler handler;

    public SmsCodeObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        try {
            if (!uri.toString().equals("content://sms/raw")) {
                Uri inboxUri = Uri.parse("content://sms/inbox");
                // Sorting by date descending puts the latest message first, which is the row
                // moveToFirst reads.
                Cursor cursor = context.getContentResolver().query(inboxUri, null, null, null, "date desc");
                if (cursor != null && cursor.moveToFirst()) {
                    String address = cursor.getString(cursor.getColumnIndex("address"));
                    String body = cursor.getString(cursor.getColumnIndex("body"));
                    // the message body holds the verification code, so it is not logged
                    Log.e("SMS", "--address--" + address);

                    // Example: the body "code 482913 valid" yields "482913". A seven-digit run
                    // "1234567" yields "123456", because find returns the leftmost match.
                    Pattern pattern = Pattern.compile("(\\d{6})");
                    Matcher matcher = pattern.matcher(body);
                    if (matcher.find()) {
                        String code = matcher.group(0);
                        handler.obtainMessage(1854, code).sendToTarget();
                    }
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }

        } catch (Exception e) {
            Logger.log("---------e-----------" + e.getMessage());
        }
    }
}
