/*
 * Shows two pages in a ViewPager, each one the window of a child activity run by a
 * LocalActivityManager: ForbesListActivity under id "A" and WeiJuanForbesActivity under id "C".
 * Two text labels with indicator images act as tab headers, and selectTab recolours them and moves
 * the pager. The activity passes its resume, pause and destroy calls on to the manager, so the
 * embedded children follow its lifecycle. With no network it also starts NetWorkErrorActivity, but
 * setup still continues.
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
import com.lorvono.util.NetworkUtil;
import com.qlq.ly.R;

import java.util.ArrayList;

//@导购 分页 tab
@SuppressWarnings("deprecation")
public class ForbesActivity extends Activity {

	Context context = null;
	LocalActivityManager m = null;
	ViewPager mPager = null;
	TabHost tabHost = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.guide_forbes_tabhost);
	        if(!NetworkUtil.isNetworkAvailable(getApplicationContext())){
	      		Bundle bundle = new Bundle();
	      		Intent a = new Intent();
	      		bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
	      		a.setClass(ForbesActivity.this, NetWorkErrorActivity.class);
	      		a.putExtras(bundle);
	      		a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
	      		startActivity(a);
	      	}
	        context = this;
	        // The manager is created in single mode and must receive dispatchCreate before any
	        // startActivity call hosts a child, so this order is required.
	        m = new LocalActivityManager(this, true);
	        m.dispatchCreate(savedInstanceState);
	        titleLayout = (FrameLayout) findViewById(R.id.fbs_title);
	        titleLayout.setOnClickListener(new TitleClickListener3(this));
	        
	        firstTabIndicator = (ImageView) findViewById(R.id.img1);
	        secondTabIndicator = (ImageView) findViewById(R.id.img3);
	        firstTabText = (TextView) findViewById(R.id.text1);
	        secondTabText = (TextView) findViewById(R.id.text3);
	        // The second label passes 2. selectTab only tells 0 apart from any other value, and
	        // ViewPager clamps an index past its last page to that page, page 1.
	        firstTabText.setOnClickListener(new TabClickListener(this, 0));
	        secondTabText.setOnClickListener(new TabClickListener(this, 2));
	        mPager = (ViewPager) findViewById(R.id.viewpage);
	        
	        ArrayList<View> list = new ArrayList<View>();
	        Intent intent = new Intent(context, ForbesListActivity.class);
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        // Page order follows list order: index 0 is the "A" child and index 1 is the "C"
	        // child.
	        list.add(startTabActivity("A", intent));
			intent = new Intent(context, WeiJuanForbesActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        list.add(startTabActivity("C", intent));
	        
	        mPager.setAdapter(new TabPagerAdapter(this, list));
	         mPager.setCurrentItem(0);
	        mPager.setOnPageChangeListener(new TabPageChangeListener(this));
	        selectTab(0);
	}
	  @Override
	    public void onResume() {
	        super.onResume();
	        // Without these dispatch calls, the hosted children would not be resumed, paused or
	        // destroyed along with this activity.
	        m.dispatchResume();
	        //统计
	        StatService.onResume(this);
	    }
	  @Override
	    public void onPause() {
	        super.onPause();
	        m.dispatchPause(isFinishing());
	        StatService.onPause(this);
	    }
	  @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        m.dispatchDestroy(isFinishing());
	    }
	     TextView firstTabText;
	     TextView secondTabText;
		private FrameLayout titleLayout;

	    ImageView firstTabIndicator;
	     ImageView secondTabIndicator;

	     /**
	      * Any tab other than 0 selects the second header. The selected label gets the highlight
	      * colour and a visible indicator, the other label gets grey and a hidden indicator, and
	      * then the pager moves to the tab.
	      */
	     final void selectTab(int tab) {
	        if (tab == 0) {
	             firstTabText.setTextColor(Color.parseColor("#cc3300"));
	             firstTabIndicator.setVisibility(View.VISIBLE);
	             secondTabText.setTextColor(Color.parseColor("#999999"));
	             secondTabIndicator.setVisibility(View.INVISIBLE);
	        } else {
	             secondTabText.setTextColor(Color.parseColor("#cc3300"));
	             secondTabIndicator.setVisibility(View.VISIBLE);
	             firstTabText.setTextColor(Color.parseColor("#999999"));
	             firstTabIndicator.setVisibility(View.INVISIBLE);
	        }

	        mPager.setCurrentItem(tab);
	    }

	    /**
	     * Returns the decor view of the started child, which requires startActivity to return a
	     * non-null window.
	     */
	    private View startTabActivity(String id, Intent intent) {
	        return m.startActivity(id, intent).getDecorView();
	    }

}
