/*
 * Shows a QR code in a web view and loads it in the background. onCreate redirects to the network
 * error screen when offline, then binds the views, shows the shared loading indicator and starts
 * LoadQrcodeTask with this activity. QrcodeHandler, held in handler, is built with this activity
 * as well. The title bar and the button each get their own listener class that receives this
 * activity.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.ActivityStack;
import com.lorvono.widget.MyWebview;
import com.qlq.ly.R;

public class MyqrcodeActivity extends Activity {
	ScrollView scrollView1, scrollView2, scrollView3;
	Button tgewmButton;
	Boolean unusedFlag1 = false, unusedFlag2 = false;
	String extraText1, extraText2, extraText3;
	/**
	 * 二维码的webview
	 */
	MyWebview webView;
	LinearLayout bottomLayout;
	private FrameLayout titleLayout;
	/**
	 * 进度
	 */
	ProgressBar progressBar;
	/**
	 * 本Activity的Handler
	 */
	Handler handler = new QrcodeHandler(this);

	/**
	 * 创建本Activity
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.guide_myqrcode);
		// There is no return after the redirect, so view binding and the load task still run when
		// offline.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent.setClass(MyqrcodeActivity.this, NetWorkErrorActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		scrollView1 = (ScrollView) this.findViewById(R.id.sv1);
		scrollView2 = (ScrollView) this.findViewById(R.id.sv2);
		scrollView3 = (ScrollView) this.findViewById(R.id.sv3);
		webView = (MyWebview) this.findViewById(R.id.mwv);
		tgewmButton = (Button) this.findViewById(R.id.tgewm_bt);
		titleLayout = (FrameLayout) this.findViewById(R.id.tgewm_title);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		ActivityStack.getInstance().showLoading(this);
		// The loading indicator is shown before the task starts, so it is already visible while
		// the QR code loads.
		LoadQrcodeTask loadQrcodeTask = new LoadQrcodeTask(this, (byte) 0);
		loadQrcodeTask.start();
		titleLayout.setOnClickListener(new QrcodeTitleClickListener(this));
		tgewmButton.setOnClickListener(new QrcodeButtonClickListener(this));

	}
}
