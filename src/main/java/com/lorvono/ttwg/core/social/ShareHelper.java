/*
 * Dispatches a share request to a channel manager chosen by a numeric type from 1 to 6. It stores
 * the caller's ShareResultCallback so the chosen manager reports back to it. Types 1 and 2 go
 * through shareByPlatform to WxManager, 3 and 4 to QqAuthManager, 5 to SinaShareManager and 6 to
 * SmsShareHelper. Any other value does nothing but still replaces the stored callback.
 */
package com.lorvono.ttwg.core.social;

import android.app.Activity;
import android.content.Context;

import com.lorvono.ttwg.bean.common.ShareInfo;

/**
 * 文 件 名: ShareHelper.java
 * 类    名: ShareHelper
 */
public class ShareHelper {

    /**
     * Inner non-static class that only holds constants; its values are the accepted shareType
     * arguments.
     */
    public class ShareType {

        public static final int SHARE_TYPE_1 = 1;

        public static final int SHARE_TYPE_2 = 2;

        public static final int SHARE_TYPE_3 = 3;

        public static final int SHARE_TYPE_4 = 4;

        public static final int SHARE_TYPE_5 = 5;

        public static final int SHARE_TYPE_6 = 6;
    }

    private static ShareHelper instance;

    /**
     * Overwritten on each share call; shareByPlatform reads it from here instead of taking it as a
     * parameter.
     */
    private AccountCallbacks.ShareResultCallback callback;

    public static ShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ShareHelper(context);
        }

        return instance;
    }

    private Context context;

    private ShareHelper(Context context) {
        this.context = context;
    }

    public void share(ShareInfo info, int shareType, Activity activity,
                      AccountCallbacks.ShareResultCallback callback) {
        this.callback = callback;

        switch (shareType) {

            case ShareType.SHARE_TYPE_1:
            case ShareType.SHARE_TYPE_2:
                shareByPlatform(info, activity, shareType);
                break;
            case ShareType.SHARE_TYPE_3:
                // These channel managers are obtained with the activity, while shareByPlatform
                // uses the context kept from the first getInstance call.
                QqAuthManager.getInstance(activity).shareToQq(info, activity, this.callback);
                break;
            case ShareType.SHARE_TYPE_4:
                QqAuthManager.getInstance(activity).shareToQzone(info, activity, this.callback);
                break;
            case ShareType.SHARE_TYPE_5:
                SinaShareManager.getInstance(activity).share(info, activity, this.callback);
                break;
            case ShareType.SHARE_TYPE_6:
                SmsShareHelper.getInstance(activity).shareBySms(info, activity, this.callback);
                break;
        }
    }

    private void shareByPlatform(ShareInfo info, Activity activity, int shareType) {
        switch (shareType) {
            case ShareType.SHARE_TYPE_1:
                WxManager.getInstance(context).shareToSession(info, activity, callback);
                break;
            case ShareType.SHARE_TYPE_2:
                WxManager.getInstance(context).shareToTimeline(info, activity, callback);
                break;
        }
    }

}
