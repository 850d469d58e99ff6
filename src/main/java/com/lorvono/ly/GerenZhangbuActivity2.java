/*
 * Shows two pages in a ViewPager, each one the window of a child activity run by a
 * LocalActivityManager: Act1 under id "A" and Act2 under id "C". Two text labels with indicator
 * images act as tab headers, and selectTab recolours them and moves the pager. Resume, pause and
 * destroy are passed on to the manager so the children follow this activity's lifecycle, and each
 * resume also calls Act1.refresh. With no network it starts NetWorkErrorActivity, yet setup still
 * continues.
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

//@我的 分页 tab
@SuppressWarnings("deprecation")
public class GerenZhangbuActivity2 extends Activity {

	Context context = null;
	LocalActivityManager m = null;
	ViewPager mPager = null;
	TabHost tabHost = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.guide_grzb_tabhost2);
	        if(!NetworkUtil.isNetworkAvailable(getApplicationContext())){
	      		Bundle bundle = new Bundle();
	      		Intent a = new Intent();
	      		bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
	      		a.setClass(GerenZhangbuActivity2.this, NetWorkErrorActivity.class);
	      		a.putExtras(bundle);
	      		a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
	      		startActivity(a);
	      	}
	        context = this;
	        m = new LocalActivityManager(this, true);
	        // The manager needs dispatchCreate before startActivity hosts any child, so this call
	        // must stay ahead of the page setup.
	        m.dispatchCreate(savedInstanceState);
	        titleText=(TextView)findViewById(R.id.wd_title);
	        titleLayout=(FrameLayout)findViewById(R.id.wd_fl);
	        titleLayout.setOnClickListener(new TitleClickListener4(this));
	        
	        firstTabIndicator = (ImageView) findViewById(R.id.img1);
	        secondTabIndicator = (ImageView) findViewById(R.id.img3);
	        firstTabText = (TextView) findViewById(R.id.text1);
	        secondTabText = (TextView) findViewById(R.id.text3);
	        // The second label passes 2. selectTab treats any value other than 0 as the second
	        // tab, and ViewPager clamps an index past its last page to page 1.
	        firstTabText.setOnClickListener(new TabClickListener2(this, 0));
	        secondTabText.setOnClickListener(new TabClickListener2(this, 2));
	        // The launching intent must carry extras; without them getExtras returns null and
	        // onCreate throws a NullPointerException.
	        this.getIntent().getExtras().getString("orderid");
	        mPager = (ViewPager) findViewById(R.id.viewpage);
	        
	        ArrayList<View> list = new ArrayList<View>();
	        Intent intent = new Intent(context, Act1.class);
	        // Page order follows list order: page 0 hosts Act1 as "A" and page 1 hosts Act2 as
	        // "C".
	        list.add(startTabActivity("A", intent)); // 收益明细
	       	 intent = new Intent(context, Act2.class);
	        list.add(startTabActivity("C", intent));
	        mPager.setAdapter(new TabPagerAdapter2(this, list));
	         mPager.setCurrentItem(0);
	        mPager.setOnPageChangeListener(new TabPageChangeListener2(this));
	        selectTab(0);
	}
 @Override
    public void onResume() {
        super.onResume();
        // Children are resumed first, and then Act1.refresh runs on every resume, including the
        // first one after onCreate.
        m.dispatchResume();
        //统计
        StatService.onResume(this);
        Act1.refresh();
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
     private TextView titleText;
    ImageView firstTabIndicator;
     ImageView secondTabIndicator;
      
     /**
      * 切换当前tab
      * @param tab
      */
     final void selectTab(int tab) {
        // The selected label gets the highlight colour and a visible indicator, the other label
        // gets grey and a hidden indicator, and the pager then moves to the given index.
        if (tab == 0) {
            firstTabText.setTextColor(Color.parseColor("#cc3300"));
             firstTabIndicator.setVisibility(View.VISIBLE);
             secondTabText.setTextColor(Color.parseColor("#9B998C"));
             secondTabIndicator.setVisibility(View.INVISIBLE);
        } else {
             secondTabText.setTextColor(Color.parseColor("#cc3300"));
             secondTabIndicator.setVisibility(View.VISIBLE);
             firstTabText.setTextColor(Color.parseColor("#9B998C"));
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
