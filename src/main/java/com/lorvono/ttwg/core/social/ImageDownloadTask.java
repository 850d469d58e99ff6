package com.lorvono.ttwg.core.social;

import com.lorvono.ttwg.base.net.AppRequest;
import com.sina.weibo.sdk.api.ImageObject;

/**
 * Fetches the picture on a worker thread. The response is then handed to the UI thread, where
 * callbacks show toasts and send the Weibo request.
 */
class ImageDownloadTask implements Runnable {

    final SinaShareManager manager;
    final com.lorvono.ttwg.lithttp.core.http.a_2 requestClient;
    final String imageUrl;
    final ImageObject imageObject;
    final SinaShareManager.ShareCallback callback;

    ImageDownloadTask(SinaShareManager manager, com.lorvono.ttwg.lithttp.core.http.a_2 client, String imageUrl, ImageObject imageObject, SinaShareManager.ShareCallback callback) {

        this.manager = manager;
        this.requestClient = client;
        this.imageUrl = imageUrl;
        this.imageObject = imageObject;
        this.callback = callback;
    }

    @Override
    public void run() {

        com.lorvono.ttwg.lithttp.core.http.h.b_2 response = requestClient.a(new AppRequest(imageUrl)
                .a(new com.lorvono.ttwg.lithttp.core.http.f.b_2()));
        manager.activity.runOnUiThread(new BitmapDeliverRunnable(this, response));
    }
}
