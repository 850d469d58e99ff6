/*
 * Keeps link navigation inside the help WebView. It shows the activity's progress when each page
 * starts loading and hides it when the page finishes.
 */
package com.lorvono.ttwg.ui.mine.settings;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class UsingHelpWebViewClient extends WebViewClient
{
    final UsingHelpActivity activity;
    
    UsingHelpWebViewClient(UsingHelpActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Loading the URL in the same view and returning true stops the system from passing the
        // link to another app.
        view.loadUrl(url);
        return true;
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) 
    {
        super.onPageStarted(view, url, favicon);
        activity.showProgress();
    }
    
    @Override
    public void onPageFinished(WebView view, String url) 
    {
        super.onPageFinished(view, url);
        activity.hideProgress();
    }
}
