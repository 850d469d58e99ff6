/*
 * Downloads the share image from url with a BitmapParser on whatever thread runs this task. It
 * then hands the response to UiResultTask on owner.activity's UI thread, where ThumbnailCallback
 * sets webpage's thumbnail and calls callback.
 */
package com.lorvono.ttwg.core.social;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.parser.BitmapParser;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.sina.weibo.sdk.api.WebpageObject;

class WebpageFetchTask implements Runnable {
    final HttpClientFactory client;
    final SinaShareManager.ShareCallback callback;
    final SinaShareManager owner;
    final String url;
    final WebpageObject webpage;

    WebpageFetchTask(SinaShareManager owner, HttpClientFactory client, String url, WebpageObject webpage, SinaShareManager.ShareCallback callback) {
        this.owner = owner;
        this.client = client;
        this.url = url;
        this.webpage = webpage;
        this.callback = callback;
    }

    @Override
    public void run() {
        // execute returns the finished response, and only then is it posted; this runnable
        // therefore does its network work on the calling thread.
        HttpResponse response = this.client.execute(new AppRequest(this.url).setDataParser(new BitmapParser()));
        this.owner.activity.runOnUiThread(new UiResultTask(this, response));
    }
}
