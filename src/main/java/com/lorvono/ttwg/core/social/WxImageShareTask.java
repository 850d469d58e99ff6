/*
 * Worker-thread step of a WeChat picture share: downloads the full image with a bitmap parser,
 * then posts the response to the activity's UI thread for decoding and sending. Its fields hold
 * the shared state (message, request, thumbnail URL, manager) that later callbacks reach through
 * owner chains.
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

class WxImageShareTask implements Runnable {
    final WxManager manager;
    final HttpClientFactory fetcher;
    final String imageUrl;
    final Activity activity;
    final WXMediaMessage message;
    final String thumbUrl;
    final SendMessageToWX.Req req;

    WxImageShareTask(WxManager manager, HttpClientFactory fetcher, String imageUrl, Activity activity, WXMediaMessage message, String thumbUrl, SendMessageToWX.Req req) {
        this.manager = manager;
        this.fetcher = fetcher;
        this.imageUrl = imageUrl;
        this.activity = activity;
        this.message = message;
        this.thumbUrl = thumbUrl;
        this.req = req;
    }

    @Override
    public void run() {
        HttpRequest request = new AppRequest(imageUrl).setDataParser(
                new BitmapParser());
        // execute blocks until the download ends, so run must stay on a worker thread, as
        // WxManager.sharePicture does by starting it in a new Thread.
        final HttpResponse response = fetcher.execute(request);

        activity.runOnUiThread(new WxImageDeliverTask(this, response));
    }
}
