/*
 * Background-thread counterpart of QrCodeLoadTask used for saving. It downloads the given URL with
 * a bitmap parser on the supplied client and posts the response to the popup activity's UI thread
 * through QrSavePoster.
 */
package com.lorvono.ttwg.ui.mine.partner;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.parser.BitmapParser;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;

class QrSaveTask implements Runnable {
    final QrCodePopupWindow popup;
    final HttpClientFactory httpClient;
    final String url;

    QrSaveTask(QrCodePopupWindow popup, HttpClientFactory httpClient, String url) {
        this.popup = popup;
        this.httpClient = httpClient;
        this.url = url;
    }

    @Override
    public void run() {
        AppRequest sendRequest = new AppRequest(url)
                .setDataParser(new BitmapParser());
        // The response is handed back to the UI thread because the save callback shows toasts and
        // dismisses the popup.
        final HttpResponse response = httpClient.execute(sendRequest);
        popup.activity.runOnUiThread(new QrSavePoster(this, response));
    }
}
