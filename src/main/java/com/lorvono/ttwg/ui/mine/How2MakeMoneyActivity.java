package com.lorvono.ttwg.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvono.ttwg.ApiConstants;
import com.lorvono.ttwg.ui.BaseActivity;
import com.qlq.ly.R;

/**
 * "How to make money": the shop's page that explains the income rules, shown in a WebView like
 * the other document screens.
 */
public class How2MakeMoneyActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_how_make_money);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void findViews() {
        webView = (WebView) findViewById(R.id.web_view_how_make_money);
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.text_how_make_money);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Links open in this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ApiConstants.HOW_EARN_URL);
    }

    @Override
    public void setListeners() {
        titleBar.setLeftActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
