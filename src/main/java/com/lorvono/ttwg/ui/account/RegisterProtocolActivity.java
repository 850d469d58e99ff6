/*
 * Shows the registration agreement as a remote web page in a WebView with JavaScript, file access
 * and caching turned off, and closes when the title bar's left action is tapped.
 */
package com.lorvono.ttwg.ui.account;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lorvono.ttwg.ui.BaseActivity;
import com.qlq.ly.R;

public class RegisterProtocolActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_register_protocol);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void findViews() {
        // Unlike the account forms, the WebView is found directly in the window because its layout
        // is set as the content layout.
        webView = (WebView) findViewById(R.id.web_view_register_protocol);
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.text_register_protocol);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(false);
        settings.setAllowFileAccess(false);
        // LOAD_NO_CACHE makes each visit fetch the page from the network, so edits to the
        // agreement show up without a stale copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl("http://weixin.shop.example/doc/reg_agreement.html");
        webView.setWebViewClient(new RegisterProtocolWebViewClient(this));
    }

    @Override
    public void setListeners() {

        titleBar.setLeftActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the left title action finishes this screen and returns to whichever
                // activity opened it.
                finish();
            }
        });
    }
}
