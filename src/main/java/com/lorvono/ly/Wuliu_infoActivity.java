/*
 * Shows live tracking for a shipment in a WebView. The invoice number and logistics name extras
 * become query parameters on MyApp.logisticsUrl, and the title frame gets a click handler.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.baidu.mobstat.StatService;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.qlq.ly.R;

public class Wuliu_infoActivity extends Activity {

	private WebView webView;
	private FrameLayout titleFrame;
	private String invoiceNumber,logisticsName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_wuliuinfo);

		// When offline, this starts the error screen, but the page is still loaded below.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {// 网络不可用
			
			Bundle bun = new Bundle();
			Intent intent2 = new Intent();
			bun.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent2.setClass(this, NetWorkErrorActivity.class);
			intent2.putExtras(bun);
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent2);

		}

		// Both extras are read without checks, so the caller must put them in the intent. A
		// missing one ends up as the text "null" in the URL.
		Bundle bundle = getIntent().getExtras();
		invoiceNumber = bundle.getString("invoicenumber");
		logisticsName = bundle.getString("logisticsname");
		
		webView = (WebView) findViewById(R.id.wuliu_wv);
		titleFrame = (FrameLayout) findViewById(R.id.wljg_title);

		// JavaScript is enabled for the loaded page, and zooming plus its controls are turned off.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		// 让网页自适应屏幕
		webView.getSettings().setDefaultFontSize(18);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);

		// The parameters are appended without encoding. Example: "type=X&postid=123" goes straight
		// after logisticsUrl, so that value must already end in a position where a query string
		// can follow.
		webView.loadUrl(MyApp.logisticsUrl + "type="+logisticsName+"&postid="+invoiceNumber);

		titleFrame.setOnClickListener(new WuliuInfoFrameClick(this));

	}

	 @Override
	    public void onPause() {
	        super.onPause();
	  	   StatService.onPause(this);
	    }
	 
	    @Override
	    public void onResume() {
	        super.onResume();
	  	   StatService.onResume(this);
	    }
	    
}
