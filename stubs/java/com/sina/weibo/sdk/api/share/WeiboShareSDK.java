// Stand-in for the Weibo SDK's WeiboShareSDK. Weibo counts as installed when the device holds the Weibo
// app's package (com.sina.weibo); without it every check answers false and nothing is sent. With it, a
// share request is handed to that app by an intent (transaction, title, text, link), and the app's
// answer, an intent with "errCode" and "transaction", is read back into a BaseResponse.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.BaseMediaObject;

public final class WeiboShareSDK {

    static final String WEIBO_PACKAGE = "com.sina.weibo";

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new DeviceApi(context.getApplicationContext());
    }

    private static final class DeviceApi implements IWeiboShareAPI {
        private final Context context;

        DeviceApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp() {
            return isWeiboAppInstalled();
        }

        @Override
        public boolean isWeiboAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return isWeiboAppInstalled();
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
            if (intent == null || intent.getStringExtra("transaction") == null) {
                return false;
            }
            BaseResponse answer = new BaseResponse();
            answer.errCode = intent.getIntExtra("errCode", -1);
            answer.transaction = intent.getStringExtra("transaction");
            response.onResponse(answer);
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
            if (!isWeiboAppInstalled()) {
                return false;
            }
            Intent share = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE).setType("text/plain")
                    .putExtra("transaction", request.transaction);
            if (request.multiMessage != null && request.multiMessage.textObject != null) {
                share.putExtra(Intent.EXTRA_TEXT, request.multiMessage.textObject.text);
            }
            BaseMediaObject media = request.multiMessage == null ? null : request.multiMessage.mediaObject;
            if (media != null) {
                share.putExtra(Intent.EXTRA_TITLE, media.title).putExtra(Intent.EXTRA_TEXT, media.description)
                        .putExtra("actionUrl", media.actionUrl);
            }
            activity.startActivity(share);
            return true;
        }
    }
}
