/*
 * Worker-thread step of a picture share that has a thumbnail URL: downloads the thumbnail and
 * posts the response to the activity's UI thread for WxThumbShowTask.
 */
package com.lorvono.ttwg.core.social;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.parser.BitmapParser;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;

class WxThumbFetchTask implements Runnable {
    final WxImageDecodeCallback owner;
    final HttpClientFactory clientFactory;

    WxThumbFetchTask(WxImageDecodeCallback wxImageDecodeCallback, HttpClientFactory fetcher) {
        owner = wxImageDecodeCallback;
        clientFactory = fetcher;
    }

    @Override
    public void run() {
        // owner.owner.owner is the WxImageShareTask, reached through WxImageDecodeCallback and
        // WxImageDeliverTask; it supplies the thumbnail URL and activity.
        HttpRequest thumbRequest = new AppRequest(
                owner.owner.owner.thumbUrl)
                .setDataParser(new BitmapParser());
        final HttpResponse thumbResponse = clientFactory
                .execute(thumbRequest);
        owner.owner.owner.activity.runOnUiThread(new WxThumbShowTask(this, thumbResponse));
    }
}
