/*
 * Posted to the UI thread by WxThumbFetchTask; passes the thumbnail response to a new
 * WxThumbResultCallback, which attaches the thumbnail and sends the image share.
 */
package com.lorvono.ttwg.core.social;

import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;

class WxThumbShowTask implements Runnable {
    final WxThumbFetchTask owner;
    final HttpResponse response;

    WxThumbShowTask(WxThumbFetchTask wxThumbFetchTask, HttpResponse thumbResponse) {
        owner = wxThumbFetchTask;
        response = thumbResponse;
    }

    @Override
    public void run() {
        new WxThumbResultCallback(this).handleResponse(response);
    }
}
