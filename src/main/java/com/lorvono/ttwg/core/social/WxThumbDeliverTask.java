/*
 * Posted to the UI thread by WxPictureFetchTask; hands the picture response to a new
 * WxThumbDecodeCallback, which sets the thumbnail and sends the webpage share.
 */
package com.lorvono.ttwg.core.social;

import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;

class WxThumbDeliverTask implements Runnable {
    final WxPictureFetchTask owner;
    final HttpResponse response;

    WxThumbDeliverTask(WxPictureFetchTask wxPictureFetchTask, HttpResponse response) {
        owner = wxPictureFetchTask;
        this.response = response;
    }

    @Override
    public void run() {
        new WxThumbDecodeCallback(this).handleResponse(response);
    }
}
