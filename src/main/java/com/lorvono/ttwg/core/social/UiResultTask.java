/*
 * Runnable that WebpageFetchTask posts to the UI thread, so that a new ThumbnailCallback handles
 * the fetched response there.
 */
package com.lorvono.ttwg.core.social;

import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;

class UiResultTask implements Runnable {
    final HttpResponse response;
    final WebpageFetchTask task;

    UiResultTask(WebpageFetchTask task, HttpResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {
        new ThumbnailCallback(this).handleResponse(this.response);
    }
}
