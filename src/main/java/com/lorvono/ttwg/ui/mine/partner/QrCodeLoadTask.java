/*
 * Runnable for a background thread that fetches the QR image. It builds a request with a bitmap
 * parser, runs it on the given client and posts the response to the popup activity's UI thread
 * through QrCodeLoadPoster.
 */
package com.lorvono.ttwg.ui.mine.partner;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.parser.BitmapParser;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;

class QrCodeLoadTask implements Runnable {
    final QrCodePopupWindow popup;
    final HttpClientFactory httpClient;
    final String url;

    QrCodeLoadTask(QrCodePopupWindow popup, HttpClientFactory httpClient, String url) {
        this.popup = popup;
        this.httpClient = httpClient;
        this.url = url;
    }

    @Override
    public void run() {
        AppRequest sendRequest = new AppRequest(url)
                .setDataParser(new BitmapParser());
        // execute returns the response directly, so this thread waits for the download. The result
        // is posted back because views may only be touched on the UI thread.
        final HttpResponse response = httpClient.execute(sendRequest);
        popup.activity.runOnUiThread(new QrCodeLoadPoster(this, response));
    }
}
