/*
 * Shows the current user's orders as two pages, each the decor view of a child activity run by a
 * LocalActivityManager inside a ViewPager. Tab label clicks and page changes go through selectTab,
 * which highlights one label and moves the pager. The lifecycle callbacks pass through to
 * localManager so the embedded activities pause, resume and get destroyed along with this one.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.qlq.ly.R;

import java.util.ArrayList;

public class WodeDingdanActivity extends Activity {
	TextView tabLabel1, tabLabel2;
	ImageView tabIndicator1, tabIndicator2;
	Context context = null;
	LocalActivityManager localManager = null;
	ViewPager viewPager = null;
	TabHost tabHost = null;
	private TextView titleView;
	
	private FrameLayout wdFrame;

	private View startSubActivity(String id, Intent intent) {
		return localManager.startActivity(id, intent).getDecorView();
	}

	/**
	 * Every non-zero pos counts as the second tab, so the index 2 given to the second label's
	 * handler still highlights the second tab. Active tab: text #cc3300 and a visible indicator;
	 * the other tab: #9B998C and a hidden indicator.
	 */
	final void selectTab(int pos) {
		if (pos == 0) {
			tabLabel1.setTextColor(Color.parseColor("#cc3300"));
			tabIndicator1.setVisibility(View.VISIBLE);
			tabLabel2.setTextColor(Color.parseColor("#9B998C"));
			tabIndicator2.setVisibility(View.INVISIBLE);
		} else {
			tabLabel2.setTextColor(Color.parseColor("#cc3300"));
			tabIndicator2.setVisibility(View.VISIBLE);
			tabLabel1.setTextColor(Color.parseColor("#9B998C"));
			tabIndicator1.setVisibility(View.INVISIBLE);
		}
		viewPager.setCurrentItem(pos);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.guide_wddd_tabhost2);

		// When offline, this starts the error screen with a message extra but does not stop the
		// setup below.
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

		context = this;
		// dispatchCreate must run before startSubActivity, because the children are created
		// through this manager.
		localManager = new LocalActivityManager(this, true);
		localManager.dispatchCreate(savedInstanceState);
		
		titleView = (TextView)findViewById(R.id.wd_title);
		wdFrame = (FrameLayout)findViewById(R.id.wd_fl);
		
		titleView.setText(MyApp.getInstance().getUserName() + "的订单");

		wdFrame.setOnClickListener(new WodeFrameClick(this));
		
		// The layout's ids 1 and 3 are used for the two tabs, so nothing here refers to an id with
		// the number 2.
		tabIndicator1 = (ImageView) findViewById(R.id.img1);
		tabIndicator2 = (ImageView) findViewById(R.id.img3);
		tabLabel1 = (TextView) findViewById(R.id.text1);
		tabLabel2 = (TextView) findViewById(R.id.text3);

		tabLabel1.setOnClickListener(new WodeTabClick(this, 0));
		tabLabel2.setOnClickListener(new WodeTabClick(this, 2));

		viewPager = (ViewPager) findViewById(R.id.viewpage);

		ArrayList<View> list = new ArrayList<View>();
		Intent intent1 = new Intent(context, Act3.class);
		intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String strId = "A";
		// The list order sets the page index: Act3 is page 0 and Act4 is page 1.
		list.add(startSubActivity(strId, intent1));
		
		Intent intent2 = new Intent(context, Act4.class);
		intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The manager id only has to be unique among the children, so "C" after "A" works.
		strId = "C";
		list.add(startSubActivity(strId, intent2));

		viewPager.setAdapter(new WodePagerAdapter(this, list));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new WodePageListener(this));

		// Runs last, after the labels, indicators and adapter exist, because selectTab touches all
		// of them.
		this.selectTab(0);
	}

	 @Override
	    public void onPause() {
	        super.onPause();
	        // isFinishing() tells the children whether this pause comes before the host closing.
	        localManager.dispatchPause(isFinishing());
	    	StatService.onPause(this);
	    }
	 
	    @Override
	    public void onResume() {
	        super.onResume();
	        localManager.dispatchResume();
	   	   StatService.onResume(this);
	    }

	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        localManager.dispatchDestroy(isFinishing());
	    }

}
