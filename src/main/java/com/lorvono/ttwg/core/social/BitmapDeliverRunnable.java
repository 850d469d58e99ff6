/*
 * A Runnable that ImageDownloadTask posts to the activity's UI thread; running it feeds the
 * downloaded response to a new BitmapLoadCallback, which then reports to the share callback.
 */
package com.lorvono.ttwg.core.social;

class BitmapDeliverRunnable implements Runnable {

    final ImageDownloadTask task;
    final com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response;

    BitmapDeliverRunnable(ImageDownloadTask task, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {

        new BitmapLoadCallback(this).handleResponse(response);
    }
}
