/*
 * Shows the same two after-sales screens as swipeable pages. A LocalActivityManager starts
 * ShenSuActivity and TuiHuoActivity with the order id and hands their decor views to a ViewPager.
 * selectTab keeps the two text labels and marker images in step with the page; it is called from
 * label taps, from page swipes and once at startup. The host forwards pause, resume and destroy to
 * the manager so that the embedded activities follow its lifecycle.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.util.NetworkUtil;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

public class ShouhouActivity2 extends Activity {
	Context context = null;
	LocalActivityManager localActivityManager = null;
	ViewPager viewPager = null;
	TabHost tabHost = null;
	TextView  tab1Text;
	TextView  tab3Text;
	ImageView tab1Image;
	ImageView tab3Image;
	private FrameLayout titleLayout;
	private TextView titleText;
	
	/**
	 * The id names the child activity inside the manager; the returned decor view is what the
	 * pager shows as a page.
	 */
	private View startSubActivity(String id, Intent intent){   
        Window window = localActivityManager.startActivity(id, intent);   
        View view = window.getDecorView();   
        return view;   
	} 
	
	/**
	 * Any index other than 0 highlights the second label; red text and a visible image mark the
	 * selected tab.
	 */
	final void selectTab(int index){
		if(index==0){
			tab1Text.setTextColor(Color.parseColor("#cc3300"));
			tab1Image.setVisibility(View.VISIBLE);
			tab3Text.setTextColor(Color.parseColor("#9B998C"));
			tab3Image.setVisibility(View.INVISIBLE);
		}else{

			tab3Text.setTextColor(Color.parseColor("#cc3300"));
			tab3Image.setVisibility(View.VISIBLE);
			tab1Text.setTextColor(Color.parseColor("#9B998C"));
			tab1Image.setVisibility(View.INVISIBLE);
		}
		// When this call changes the page, the page listener calls back here with the new index,
		// which only reapplies the same styling.
		viewPager.setCurrentItem(index);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState ) {  
        super.onCreate(savedInstanceState);   
        setContentView(R.layout.guide_shfw_tabhost2);
        
        // Without a network the error screen is started, but the setup below still runs.
        if(!NetworkUtil.isNetworkAvailable(getApplicationContext())){
			Bundle mybundle = new Bundle();
			String circleid = "当前网络不可用，请检查网络状态！"+"重新登录";
			Intent intent = new Intent();
			mybundle.putString("mynetwork", circleid);
			intent.setClass(ShouhouActivity2.this, NetWorkErrorActivity.class);
			intent.putExtras(mybundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
        context = ShouhouActivity2.this;
        
        // Single mode is on; dispatchCreate must run before any child activity is started.
        localActivityManager = new LocalActivityManager(this, true);
        localActivityManager.dispatchCreate(savedInstanceState);
        
        titleText = (TextView)findViewById(R.id.wd_title);
        titleLayout = (FrameLayout)findViewById(R.id.wd_fl);
        titleLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        tab1Image = (ImageView) findViewById(R.id.img1);
        tab3Image = (ImageView) findViewById(R.id.img3);
        
        tab1Text = (TextView) findViewById(R.id.text1);
    	tab3Text = (TextView) findViewById(R.id.text3);
    	tab1Text.setOnClickListener(new myClickListner(0));
    	// Index 2 takes the non-zero branch of selectTab, and ViewPager clamps the page to 1, the
    	// last of two.
    	tab3Text.setOnClickListener(new myClickListner(2));
    	
    	String orderid = getIntent().getExtras().getString("orderid");
        viewPager = (ViewPager) findViewById(R.id.viewpage);   
        final ArrayList<View>list = new ArrayList<View>();
        
        Intent intent_1 = new Intent(context, ShenSuActivity.class);
        intent_1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("orderid", orderid);
        intent_1.putExtras(bundle);
        // Starting a child builds its view at once, so both pages exist before the adapter is set.
        View shenSuView = startSubActivity("A", intent_1);
        list.add(shenSuView);
        //退货
        Intent tuihuoIntent = new Intent(context, TuiHuoActivity.class);
        tuihuoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        tuihuoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundleTuihuo = new Bundle();
        bundleTuihuo.putString("orderid", orderid);
        tuihuoIntent.putExtras(bundleTuihuo);
        View tuihuoView = startSubActivity("C", tuihuoIntent); 
        list.add(tuihuoView);
        
        viewPager.setAdapter(new LocalActivityManagerPagerAdapter(list));   
        viewPager.setCurrentItem(0);   
        viewPager.setOnPageChangeListener(new myPageChangeListener());

        // Styles the labels for the first page, since the page listener is not fired for the
        // initial item.
        selectTab(0);
	}
    
    class myClickListner implements View.OnClickListener{
    	int index = 0;
    	
    	public myClickListner(int index){
    		this.index = index;
    	}
    	@Override
		public void onClick(View v) {
	    	selectTab(index);
	    }
    }
    
	/**
	 * Serves a fixed list of prebuilt views: a page is attached when instantiated and detached
	 * when destroyed, and never recreated.
	 */
	class LocalActivityManagerPagerAdapter extends PagerAdapter {
		private List<View> ls;

		public LocalActivityManagerPagerAdapter(List<View> ls) {
			this.ls = ls;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(ls.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return ls.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			View v = ls.get(position);
			((ViewPager) container).addView(v);
			return v;
		}

		@Override
		public boolean isViewFromObject(View container, Object object) {
			// instantiateItem returns the view itself, so a page matches its key by identity.
			return container == object;
		}
	}
	class myPageChangeListener implements OnPageChangeListener{
		
		@Override
		public void onPageSelected(int index) {
			selectTab(index);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
	
	 @Override
	    public void onPause()
	   {
		 	super.onPause();
		 	// Forwards the pause to the children; isFinishing tells them whether the host is going
		 	// away.
		 	localActivityManager.dispatchPause(isFinishing());
		 	StatService.onPause(this);
	   }
	    
	    @Override
	    public void onResume()
	    {
	        super.onResume();
	        localActivityManager.dispatchResume();
	        StatService.onResume(this);
	    }

	    @Override
	    protected void onDestroy()
	    {
	        super.onDestroy();
	        // Destroys the child activities along with the host.
	        localActivityManager.dispatchDestroy(isFinishing());
	    }
}
