/*
 * Runnable posted to the UI thread by QrSaveTask; it passes the response to a new QrSaveCallback,
 * so the gallery save, the toasts and the dismiss all run there.
 */
package com.lorvono.ttwg.ui.mine.partner;

import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;

class QrSavePoster implements Runnable {
    final QrSaveTask saveTask;
    final HttpResponse response;

    QrSavePoster(QrSaveTask saveTask, HttpResponse response) {
        this.saveTask = saveTask;
        this.response = response;
    }

    @Override
    public void run() {
        new QrSaveCallback(this).handleResponse(response);
    }
}
