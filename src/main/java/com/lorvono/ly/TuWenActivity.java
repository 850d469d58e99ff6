/*
 * Shows a product's detail page in a web view. The page URL is the app's product detail address
 * with the productid extra taken from the starting intent. The class also holds list paging logic
 * driven by scroll callbacks. Items are appended from the items list to the adapter in batches of
 * up to 10 until totalCount is reached, and once the list has been scrolled to the end, a further
 * load runs 2 seconds later through ScrollLoadRunnable.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.lorvono.bean.TuWenItem;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.MyWebview;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

public class TuWenActivity extends Activity implements AbsListView.OnScrollListener {
	private FrameLayout titleBar;
	TextView loadingView;
	private int lastVisibleItem = 0;
	/**
	 * Upper bound on how many entries paging will add to the adapter.
	 */
	int totalCount = 38;
	private Handler handler = new Handler();
	ProductListAdapter adapter;
	List items = new ArrayList();
	public String productId = "";
	private int visibleCount;
	private boolean allLoaded = false;

	// 从列表中向适配器追加最多 10 条数据
	static void loadMoreItems(TuWenActivity activity) {
		// Reads list indices count+1 through count+10, so index 0 of items is never read. It stops
		// at the first index past the list's end or holding null. For example, when count is 0 and
		// totalCount is 38, it reads items 1 to 10.
		int count = activity.adapter.getCount();
		if (count + 10 <= activity.totalCount) {
			for (int i = count + 1; i <= count + 10; i++) {
				TuWenItem item = new TuWenItem();
				if (i >= activity.items.size() || activity.items.get(i) == null) {
					return;
				}
				item.setContent((String) activity.items.get(i));
				activity.adapter.addItem(item);
			}
			return;
		}
		// Near the end, the batch is cut to totalCount. When count is 30, only indices 31 through
		// 38 are read.
		for (int i = count + 1; i <= activity.totalCount; i++) {
			TuWenItem item = new TuWenItem();
			if (i >= activity.items.size() || activity.items.get(i) == null) {
				break;
			}
			item.setContent((String) activity.items.get(i));
			activity.adapter.addItem(item);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_tuwen);
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			Bundle b = new Bundle();
			Intent intent = new Intent();
			b.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent.setClass(TuWenActivity.this, NetWorkErrorActivity.class);
			intent.putExtras(b);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		Intent i = getIntent();
		Bundle b = i.getExtras();
		productId = b.getString("productid");
		titleBar = (FrameLayout) findViewById(R.id.tuwen_title);
		titleBar.setOnClickListener(new TuWenTitleClickListener(this));
		MyWebview wv = (MyWebview) findViewById(R.id.wv);
		// JavaScript is turned on, and zoom is turned off, both by pinch and by built-in controls.
		// The wide viewport and overview mode make the page fit the screen width.
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setSupportZoom(false);
		wv.getSettings().setBuiltInZoomControls(false);
		wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		wv.getSettings().setDefaultFontSize(18);
		wv.getSettings().setLoadWithOverviewMode(true);

		wv.getSettings().setUseWideViewPort(true);

		wv.loadUrl(MyApp.productDetailUrl + "?productid=" + productId);
	}

	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	/**
	 * It records the index of the last visible row as first plus visible minus 1. For example,
	 * first 5 with 7 visible gives 11.
	 */
	public void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3) {
		visibleCount = paramInt2;
		lastVisibleItem = paramInt1 + paramInt2 - 1;
		// It fires once, when the list reports totalCount+1 rows (39 here). It then marks paging
		// as finished, clears the loading text and shows a toast.
		if (paramInt3 == totalCount + 1 && !allLoaded) {
			this.allLoaded = true;
			this.loadingView.setText("");
			Toast.makeText(this, "数据全部加载完!", Toast.LENGTH_LONG).show();
		}
	}

	public void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		if (!allLoaded) {
			int count = adapter.getCount();
			// It works out to the adapter count itself.
			int myLast = count - 1 + 1;
			// State 0 is the idle scroll state. A load is scheduled when the scroll stops with the
			// last visible row at count+1. For example, with 10 items in the adapter, a last
			// visible index of 11 shows the loading text and posts the loader.
			if (paramInt == 0 && lastVisibleItem == (myLast + 1)) {
				this.loadingView.setText("正在加载中...");

				handler.postDelayed(
						new ScrollLoadRunnable(TuWenActivity.this), 2000L);
			}
		}
	}
}
