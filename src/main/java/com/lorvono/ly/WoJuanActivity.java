/*
 * Builds a donation summary screen: a header with the user's avatar and name, then a one-row query
 * whose result sets hasDonations. That flag decides whether the ViewPager gets two or three pages
 * and whether selectTab shows the third tab. Each page is the decor view of a child activity
 * started through the shared LocalActivityManager. Tab labels and the page listener both go
 * through selectTab, which keeps the highlighted tab and the pager's page in step. The pause,
 * resume and destroy callbacks pass through to localManager so the child activities follow the
 * host's lifecycle.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

public class WoJuanActivity extends Activity {
	TextView tab1Label,tab2Label,tab3Label;
	ImageView tab1Indicator,tab2Indicator,tab3Indicator, tab3HintIcon;
	TextView tab3Hint, headLine1, headLine2;
	Context context = null;
	LocalActivityManager localManager = null;
	ViewPager viewPager = null;
	TabHost tabHost = null;
	String liuyangExtra;
	ImageView headImage;
	private FrameLayout wdFrame;
	
	/**
	 * Written only in onCreate, from the donation query. It must be set before the pages are built
	 * and before selectTab(0) runs, because both read it.
	 */
	private Boolean hasDonations = false;

	/**
	 * Starts a child activity under the given id and returns its window's decor view so it can be
	 * used as a pager page. Each child needs its own id.
	 */
	private View startSubActivity(String id, Intent intent) {
		return 	localManager.startActivity(id, intent).getDecorView();
	}
	
	/**
	 * With donations, pos 0 and 1 highlight their own tab and any other value highlights the
	 * third. Without donations, every call hides the whole third tab, pos 0 highlights the first
	 * tab and any other value highlights the second. The selected tab gets white text and a
	 * visible indicator, and the others get the darker colour with their indicators hidden.
	 */
	final void selectTab(int pos) {
		
		if(hasDonations){
			if (pos == 0) {
				tab1Label.setTextColor(Color.parseColor("#ffffff"));
				tab1Indicator.setVisibility(View.VISIBLE);
				tab2Label.setTextColor(Color.parseColor("#8D2100"));
				tab2Indicator.setVisibility(View.INVISIBLE);
				tab3Label.setTextColor(Color.parseColor("#8D2100"));
				tab3Indicator.setVisibility(View.INVISIBLE);
			}else if (pos == 1) {
				tab2Label.setTextColor(Color.parseColor("#ffffff"));
				tab2Indicator.setVisibility(View.VISIBLE);
				tab1Label.setTextColor(Color.parseColor("#8D2100"));
				tab1Indicator.setVisibility(View.INVISIBLE);
				tab3Label.setTextColor(Color.parseColor("#8D2100"));
				tab3Indicator.setVisibility(View.INVISIBLE);
			} else{
				tab3Label.setTextColor(Color.parseColor("#ffffff"));
				tab3Indicator.setVisibility(View.VISIBLE);
				tab1Label.setTextColor(Color.parseColor("#8D2100"));
				tab1Indicator.setVisibility(View.INVISIBLE);
				tab2Label.setTextColor(Color.parseColor("#8D2100"));
				tab2Indicator.setVisibility(View.INVISIBLE);
			}
		}
		else{
			
			tab3Label.setVisibility(View.GONE);
			tab3Hint.setVisibility(View.GONE);
			tab3Indicator.setVisibility(View.GONE);
			tab3HintIcon.setVisibility(View.GONE);

			
			if (pos == 0) {
				tab1Label.setTextColor(Color.parseColor("#ffffff"));
				tab1Indicator.setVisibility(View.VISIBLE);
				tab2Label.setTextColor(Color.parseColor("#8D2100"));
				tab2Indicator.setVisibility(View.INVISIBLE);
			}else{
				tab2Label.setTextColor(Color.parseColor("#ffffff"));
				tab2Indicator.setVisibility(View.VISIBLE);
				tab1Label.setTextColor(Color.parseColor("#8D2100"));
				tab1Indicator.setVisibility(View.INVISIBLE);
			} 
		}
		// Runs after the styling in both branches, so a tab click and a swipe leave the labels and
		// the page in the same state.
		viewPager.setCurrentItem(pos);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.guide_wojuan_tabhost);

		// When offline, this launches the error screen with a message extra, but onCreate carries
		// on and finishes the rest of the setup.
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

		// getExtras() can return null when the launching intent has no extras, so the caller is
		// expected to always supply "liuyang".
		Bundle bundle = getIntent().getExtras();
		liuyangExtra = bundle.getString("liuyang");
		
		context = this;
		// dispatchCreate has to run before any startSubActivity call, because the child activities
		// are created through this manager.
		localManager = new LocalActivityManager(this, true);
		localManager.dispatchCreate(savedInstanceState);
		
		headLine1 = (TextView)findViewById(R.id.txhead1);
		headLine2 = (TextView)findViewById(R.id.txhead2);
		headImage = (ImageView)findViewById(R.id.imghead);
		wdFrame = (FrameLayout)findViewById(R.id.wd_fl);
		
		// The width comes from headImage's layout. A width of 120 gives
		// "?width=120".
		ViewGroup.LayoutParams imgparams = headImage.getLayoutParams();
		
		// The avatar is fetched only when online and the URL is neither null nor empty; otherwise
		// the default logo is set. Offline, the view keeps whatever the layout gives it.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {//有网络
			
			if(((MyApp)getApplicationContext()).getAvatarUrl()!=null&&!((MyApp)getApplicationContext()).getAvatarUrl().equals(""))
			{
				MyApp.getInstance().imageLoader(this).display(headImage, ((MyApp)getApplicationContext()).getAvatarUrl() 
																								+  "?width="+imgparams.width);
			}
			else
			{
				headImage.setBackgroundResource(R.drawable.logo_menu_normal);
			}
		}
		
		headLine1.setText("亲爱的用户" + MyApp.getInstance().getUserName());
		
		// Asks for at most one accumulated, non-deleted donation row for the current profile. Only
		// the row count and its donationmoney field are used below.
		List<DataRecord> records = QueryBuilder
										.select("Content")
										.from("mydonation")
										.where("type", "eic", "mydonation")
										.where("my.profileid", "=", MyApp.getInstance()
												.getProfileId()).where("my.deleted", "=", "0")
												.where("my.isaccumulate", "=", "1").limit(1).list();
		
		String strName = ""; 
		if(records.size()>0)
		{
			// The message takes donationmoney from the row. If more than one row came back, the
			// last one would set the text.
			for (Object obj : records) {
				if (obj instanceof DataRecord) {
					DataRecord record = (DataRecord) obj;
					strName = "你有" + record.fields.get("donationmoney").toString() + "元的历史捐献记录,再来一次吗？";
				}
			}
			// Any returned row counts as having donations, even before its amount is read.
			hasDonations = true;
		}
		else
		{
			strName = "你还没有爱心记录哦,赶快行动吧！";
			hasDonations = false;
		}
		
		headLine2.setText(strName);

		wdFrame.setOnClickListener(new WoJuanFrameClick(this));
		
		tab1Indicator = (ImageView)findViewById(R.id.img1);
		tab2Indicator = (ImageView)findViewById(R.id.img2);
		tab3Indicator = (ImageView)findViewById(R.id.img3);
		tab3HintIcon = (ImageView)findViewById(R.id.img33);
		
		tab1Label = (TextView)findViewById(R.id.text1);
		tab2Label = (TextView)findViewById(R.id.text2);
		tab3Label = (TextView)findViewById(R.id.text3);
		tab3Hint = (TextView)findViewById(R.id.text33);
		
		// Each label's click handler is given the tab index it stands for, 0 to 2.
		tab1Label.setOnClickListener(new WoJuanTabClick(this,0));
		tab2Label.setOnClickListener(new WoJuanTabClick(this,1));
		tab3Label.setOnClickListener(new WoJuanTabClick(this,2));
		
		viewPager = (ViewPager) findViewById(R.id.viewpage);

		ArrayList<View> list = new ArrayList<View>();
		Intent intent1 = new Intent(context, JuanZhujiluActivity.class);
		intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String strId = "A";
		// Pages are added in tab order, so a list index matches the pos used by selectTab: A is 0,
		// B is 1 and C is 2.
		list.add(startSubActivity(strId, intent1));

		Intent intent2 = new Intent(context, JuanZhumingxiActivity.class);
		intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		strId = "B";
		list.add(startSubActivity(strId, intent2));
		
		// The third page exists only with donations, which matches selectTab showing the third tab
		// only in that case.
		if(hasDonations)
		{
			Intent intent3 = new Intent(context, HonorActivity.class);
			intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			strId = "C";
			list.add(startSubActivity(strId, intent3));
		}

		viewPager.setAdapter(new WoJuanPagerAdapter(this, list));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new WoJuanPageListener(this));
				
		// Must come after the tab views are looked up and the adapter is set, because selectTab
		// uses all of them.
		this.selectTab(0);
	}

	 @Override
	    public void onPause() {
	        super.onPause();
	        // Passes isFinishing() so the child activities know whether this pause comes before
	        // the host closing.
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
	        // Destroys the child activities, with isFinishing() telling them whether the host is
	        // closing for good.
	        localManager.dispatchDestroy(isFinishing());
	    }

}
