/*
 * Runnable that the load task posts to the UI thread; it gives the finished response to a new
 * QrCodeLoadCallback, so the view updates run on that thread.
 */
package com.lorvono.ttwg.ui.mine.partner;

import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;

class QrCodeLoadPoster implements Runnable {
    final QrCodeLoadTask loadTask;
    final HttpResponse response;

    QrCodeLoadPoster(QrCodeLoadTask loadTask, HttpResponse response) {
        this.loadTask = loadTask;
        this.response = response;
    }

    @Override
    public void run() {
        new QrCodeLoadCallback(this).handleResponse(response);
    }
}
