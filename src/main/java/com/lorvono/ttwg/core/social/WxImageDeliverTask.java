/*
 * Posted to the UI thread by WxImageShareTask; hands the fetched image response to a new
 * WxImageDecodeCallback, which builds and sends the image message.
 */
package com.lorvono.ttwg.core.social;

import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;

class WxImageDeliverTask implements Runnable {
    final WxImageShareTask owner;
    final HttpResponse response;

    WxImageDeliverTask(WxImageShareTask wxImageShareTask, HttpResponse response) {
        owner = wxImageShareTask;
        this.response = response;
    }

    @Override
    public void run() {
        new WxImageDecodeCallback(this).handleResponse(response);
    }
}
