// Stand-in for the WeChat SDK's WXAPIFactory. WeChat counts as installed when the device holds the WeChat
// app's package (com.tencent.mm); without it every check answers false and nothing is sent. With it, a
// request is handed to that app by an intent (transaction; for a share also its scene, title, text,
// link and thumbnail bytes). No answer comes back through this stand-in.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

public final class WXAPIFactory {

    static final String WECHAT_PACKAGE = "com.tencent.mm";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new DeviceApi(context.getApplicationContext());
    }

    private static final class DeviceApi implements IWXAPI {
        private final Context context;

        DeviceApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return isWXAppInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return isWXAppInstalled();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!isWXAppInstalled()) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE).setType("text/plain")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("transaction", req.transaction);
            if (req instanceof SendMessageToWX.Req && ((SendMessageToWX.Req) req).message != null) {
                SendMessageToWX.Req share = (SendMessageToWX.Req) req;
                intent.putExtra("scene", share.scene).putExtra(Intent.EXTRA_TITLE, share.message.title)
                        .putExtra(Intent.EXTRA_TEXT, share.message.description)
                        .putExtra("thumbData", share.message.thumbData);
                if (share.message.mediaObject instanceof WXWebpageObject) {
                    intent.putExtra("webpageUrl", ((WXWebpageObject) share.message.mediaObject).webpageUrl);
                }
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }
    }
}
