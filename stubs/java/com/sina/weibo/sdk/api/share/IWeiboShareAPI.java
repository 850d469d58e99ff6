// Stand-in for the Weibo SDK's IWeiboShareAPI: the app's channel to the Weibo client. The stand-in
// (WeiboShareSDK) hands shares to the Weibo app when the device holds it.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {

    boolean registerApp();

    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response);

    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);
}
