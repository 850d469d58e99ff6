/*
 * Shows one ad in a WebView. The ad object arrives as a Serializable intent extra; its title goes
 * to the title bar and its URL is loaded. AdWebViewClient keeps navigation inside the view and
 * drives the loading indicator, and AdDetailCloseListener finishes the screen from the title bar's
 * left action.
 */
package com.lorvono.ttwg.ui.weiguang.ad;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lorvono.ttwg.bean.response.GetAdResponse;
import com.lorvono.ttwg.ui.BaseActivity;
import com.qlq.ly.R;

public class AdDetailActivity extends BaseActivity {

	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentLayout(R.layout.activity_ad_detail);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onLoad() {
		super.onLoad();
	}

	@Override
	public void findViews() {
		webView = (WebView) findViewById(R.id.web_view_ad_detail);
	}

	@Override
	public void initData() {
		// If the "key_ad" extra is missing, the title bar and the WebView are left untouched.
		GetAdResponse.Ad contentAd = (GetAdResponse.Ad) getIntent().getSerializableExtra("key_ad");
		if (contentAd != null) {
			titleBar.setTitle(contentAd.getTitle());
			loadAdPage(contentAd.getAdUrl());
		}
	}

	@Override
	public void initListeners() {
		titleBar.setLeftActionClickListener(new AdDetailCloseListener(this));
	}

	private void loadAdPage(String url) {
		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webView.loadUrl(url);
		webView.setWebViewClient(new AdWebViewClient(this));
	}
}
