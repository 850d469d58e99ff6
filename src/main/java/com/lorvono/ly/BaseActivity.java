/*
 * Base for fragment screens. onCreate stores the display size in static fields, opens
 * NetWorkErrorActivity when offline, then calls the subclass's initViews and then initData.
 * setTitleBar fills a shared title layout. The options menu gets one item but is never opened. The
 * static flags are shared by every screen, and CommissionAcitivity reads and clears needSync.
 */
package com.lorvono.ly;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.util.NetworkUtil;
import com.qlq.ly.R;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
	
	/**
	 * These are pixel sizes, overwritten by every subclass instance in onCreate, so they always
	 * hold the latest display metrics.
	 */
	public static int screenWidth;
	public static int screenHeight;
	
	public static boolean hasNewMessage = false;;
	public static boolean hasNewComment = false;
	public static boolean needSync = false;
	public static boolean hasNewOrder = false;
	public static boolean hasNewDonation = false;
	/**
	 * Call this only after a layout containing title_text, title_left_button, title_right_btn,
	 * leftimage and rightimage is set, or findViewById returns null. Each button gets its own
	 * TitleClickListener built with this activity as both arguments.
	 */
	public final void setTitleBar(String title) {

		((TextView)findViewById(R.id.title_text)).setText(title);
		((LinearLayout)findViewById(R.id.title_left_button)).setOnClickListener(
    			new TitleClickListener(this, this));
		((LinearLayout)findViewById(R.id.title_right_btn)).setOnClickListener(
    			new TitleClickListener(this, this));
		ImageView backView = (ImageView)findViewById(R.id.leftimage);
		ImageView rightView = (ImageView)findViewById(R.id.rightimage);
		backView.setBackgroundResource(R.drawable.back2);
		rightView.setBackgroundResource(R.drawable.bangzhu);

	}
	protected abstract void initViews();
	protected abstract void initData();
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			//如果网络不可用
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent.setClass(this, NetWorkErrorActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		// initViews always runs before initData, and both run even when the network check above
		// has launched the error screen.
		initViews();
		initData();
		
		
	}

	@Override
	protected void onDestroy() {
        super.onDestroy();
    }
	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
	 	menu.add("menu");
	 	return super.onCreateOptionsMenu(menu);
	}
	
	@Override 
	public boolean onMenuOpened(int featureId, Menu menu) { 
	// Returning false keeps the menu from showing, although onCreateOptionsMenu adds an item.
	return false; 
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
