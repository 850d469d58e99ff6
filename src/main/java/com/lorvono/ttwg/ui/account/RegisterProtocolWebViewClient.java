/*
 * Keeps every link of the register protocol page inside the activity's WebView. It also ties the
 * activity's loading indicator to page loads: the indicator is shown when a page starts and
 * dismissed when it finishes.
 */
package com.lorvono.ttwg.ui.account;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView handler of the RegisterProtocolActivity.<br/>
 * 
 */
class RegisterProtocolWebViewClient extends WebViewClient {

    final RegisterProtocolActivity activity;

    RegisterProtocolWebViewClient(RegisterProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in the same view and returning true keeps the WebView from handing the
        // link to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.dismissLoading();
    }

}
