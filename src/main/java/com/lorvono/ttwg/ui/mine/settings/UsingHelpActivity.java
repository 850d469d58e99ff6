/*
 * Shows the help page in a WebView under the inherited title bar, with a back action that finishes
 * the screen. initViews finds the WebView, and initData then configures and loads it.
 * UsingHelpWebViewClient shows and hides the progress while pages load.
 */
package com.lorvono.ttwg.ui.mine.settings;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lorvono.ttwg.ui.BaseActivity;
import com.qlq.ly.R;

public class UsingHelpActivity extends BaseActivity 
{
    private WebView helpWebView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        setContentLayout(R.layout.activity_using_help);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void initModel() 
    {
        super.initModel();
    }

    @Override
    public void initViews() 
    {
        helpWebView = (WebView) findViewById(R.id.web_view_user_help);
    }

    @Override
    public void initData() 
    {
        titleBar.setTitle(R.string.title_function_help);
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_f3f3f3));
        
        WebSettings settings = helpWebView.getSettings();
        
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        // Zoom controls and JavaScript are turned on and file access is turned off, and
        // LOAD_NO_CACHE makes each load go to the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        helpWebView.loadUrl("http://weixin.shop.example/doc/app_help.html");
        helpWebView.setWebViewClient(new UsingHelpWebViewClient(this));
    }

    @Override
    public void initListeners()
    {
        titleBar.setLeftActionClickListener(new UsingHelpActivityBackListener(this));
    }
}
