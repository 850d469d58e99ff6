/*
 * Downloads the share image on the thread that shareImage starts. The request runs synchronously
 * with a BitmapParser, and the response is posted to the manager's activity UI thread as a
 * BitmapDeliverRunnable, where the bitmap is checked and reported.
 */
package com.lorvono.ttwg.core.social;

import com.lorvono.ttwg.base.net.AppRequest;
import com.sina.weibo.sdk.api.ImageObject;

class ImageDownloadTask implements Runnable {

    final SinaShareManager manager;
    final com.lorvono.ttwg.lithttp.core.http.HttpClientFactory requestClient;
    final String imageUrl;
    final ImageObject imageObject;
    final SinaShareManager.ShareCallback callback;

    ImageDownloadTask(SinaShareManager manager, com.lorvono.ttwg.lithttp.core.http.HttpClientFactory client, String imageUrl, ImageObject imageObject, SinaShareManager.ShareCallback callback) {

        this.manager = manager;
        this.requestClient = client;
        this.imageUrl = imageUrl;
        this.imageObject = imageObject;
        this.callback = callback;
    }

    @Override
    public void run() {

        // This is a blocking call, so the task must not run on the UI thread.
        com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response = requestClient.execute(new AppRequest(imageUrl)
                .setDataParser(new com.lorvono.ttwg.lithttp.core.http.parser.BitmapParser()));
        manager.activity.runOnUiThread(new BitmapDeliverRunnable(this, response));
    }
}
