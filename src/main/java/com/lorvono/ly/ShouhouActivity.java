/*
 * Hosts the after-sales screens for one order as two tabs, one running ShenSuActivity and one
 * running TuiHuoActivity, each launched with the same orderid extra taken from the launching
 * intent. styleTabs restyles every tab indicator based on the current tab index. onCreate calls it
 * once after both tabs are added and again on each tab change, so the selected tab shows the zmzbg
 * background with black text and the other shows zmzbg_on with dark gray. Tapping the title bar
 * finishes the activity.
 */
package com.lorvono.ly;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabWidget;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.qlq.ly.R;

/**
 * 售后服务申请
 */
public class ShouhouActivity extends TabActivity{
	private FrameLayout titleLayout;
	TabHost tabHost;
	
	/**
	 * Reads getCurrentTab on each pass, so it must run after the tabs are added and again after
	 * every change to keep exactly one tab highlighted.
	 */
	final void styleTabs(TabHost tabHost){
    	int childCount = tabHost.getTabWidget().getChildCount();
		for (int i = 0; i < childCount; i++) {
			TabWidget tabWidget = tabHost.getTabWidget();
			View myView = tabWidget.getChildAt(i);
			LayoutParams lp = myView.getLayoutParams(); 
			// Height is in pixels and is written into the indicator's own layout params.
			lp.height=120;
			// Each tab indicator is expected to be a RelativeLayout with a title TextView.
			RelativeLayout myRelativeLayout = (RelativeLayout) tabHost.getTabWidget().getChildAt(i);  
			TextView myTextView = (TextView)tabWidget.getChildAt(i).findViewById(android.R.id.title); 
			myTextView.setTextSize(18);
			RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)myTextView.getLayoutParams();
			rlp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			rlp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			myTextView.setLayoutParams(rlp); 
			myTextView.setGravity(Gravity.CENTER); 
			int currentIndex = tabHost.getCurrentTab();
			if(currentIndex==i){
				myRelativeLayout.setBackgroundResource( R.drawable.zmzbg);
				myTextView.setBackgroundResource( R.drawable.zmzbg);
				ColorStateList csl = this.getResources().getColorStateList(android.R.color.black);
				 myTextView.setTextColor(csl);
				
			}else{
				myRelativeLayout.setBackgroundResource( R.drawable.zmzbg_on);
				myTextView.setBackgroundResource( R.drawable.zmzbg_on);
				ColorStateList csl = this.getResources().getColorStateList(android.R.color.darker_gray);
				 myTextView.setTextColor(csl);//按钮文字颜色即为darker_gray中所描述的颜色
			}
		}
	}
	 //退换货列表
	@Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.guide_shfw_tabhost);
        
        // The launching intent must carry an extras bundle holding orderid.
        String orderid = getIntent().getExtras().getString("orderid");
        
        titleLayout = (FrameLayout)findViewById(R.id.shfw_title);
        titleLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
        // 实例化 Tabhost
        tabHost = getTabHost();
        
        // One bundle is shared by both tab intents, so both sub-activities receive the same order
        // id.
        Bundle bundle = new Bundle();
        bundle.putString("orderid", orderid);
		TabHost.TabSpec tab1 = tabHost.newTabSpec("申诉");
		tab1.setIndicator("申诉", getResources().getDrawable(R.drawable.zmzbg));
		Intent in1 = new Intent(this,ShenSuActivity.class);
		in1.putExtras(bundle);
		tab1.setContent(in1);
		
		TabHost.TabSpec tab2 = tabHost.newTabSpec("退货");
		tab2.setIndicator("退货",getResources().getDrawable(R.drawable.zmzbg));
		Intent in2 = new Intent(this,TuiHuoActivity.class);
		in2.putExtras(bundle);
		tab2.setContent(in2);
		tabHost.addTab(tab1);
		tabHost.addTab(tab2);
		// Styling needs both tabs added first, since it iterates over the tab widget's children.
		styleTabs(tabHost);
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {
			public void onTabChanged(String tabId) {
				styleTabs(tabHost);
			}
		});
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
