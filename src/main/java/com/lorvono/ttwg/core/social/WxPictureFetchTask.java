/*
 * Worker-thread step of a WeChat webpage share with a picture: downloads the picture as a bitmap,
 * then posts the response to the activity's UI thread, where WxThumbDeliverTask makes it the
 * message thumbnail and sends the request.
 */
package com.lorvono.ttwg.core.social;

import android.app.Activity;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.parser.BitmapParser;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

class WxPictureFetchTask implements Runnable {
    final WxManager manager;
    final HttpClientFactory fetcher;
    final String pictureUrl;
    final Activity activity;
    final WXMediaMessage message;
    final SendMessageToWX.Req req;

    WxPictureFetchTask(WxManager manager, HttpClientFactory fetcher, String pictureUrl, Activity activity, WXMediaMessage message, SendMessageToWX.Req req) {
        this.manager = manager;
        this.fetcher = fetcher;
        this.pictureUrl = pictureUrl;
        this.activity = activity;
        this.message = message;
        this.req = req;
    }

    @Override
    public void run() {
        HttpRequest request = new AppRequest(pictureUrl)
                .setDataParser(new BitmapParser());
        // The response is posted whatever its outcome; WxThumbDecodeCallback's onFailure uses the
        // default icon, so an unreachable picture URL still yields a share.
        final HttpResponse response = fetcher.execute(request);

        activity.runOnUiThread(new WxThumbDeliverTask(this, response));
    }
}
