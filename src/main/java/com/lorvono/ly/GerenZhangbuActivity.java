/*
 * Shows two tabs in a TabHost, each running an activity through an intent: Act1 under the
 * income-details label and Act2 under the spending-records label. After both tabs are added,
 * styleTabs sizes every tab indicator, centers its title and colours the current tab differently
 * from the rest. A TabChangedListener built with this activity is then registered. Analytics
 * resume and pause calls wrap the screen's lifecycle, and with no network it starts
 * NetWorkErrorActivity while setup continues.
 */
package com.lorvono.ly;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.util.NetworkUtil;
import com.qlq.ly.R;

public class GerenZhangbuActivity extends TabActivity {
	TabHost tabHost;
	private FrameLayout titleLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.guide_grzb_tabhost);
		if(!NetworkUtil.isNetworkAvailable(getApplicationContext())){
      		Bundle bundle = new Bundle();
      		Intent a = new Intent();
      		bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
      		a.setClass(GerenZhangbuActivity.this, NetWorkErrorActivity.class);
      		a.putExtras(bundle);
      		a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      		startActivity(a);
      	}
		titleLayout=(FrameLayout)findViewById(R.id.grzb_title);
		
		titleLayout.setOnClickListener(new GrzbTitleClickListener(this));
		tabHost = getTabHost();
		TabHost.TabSpec tabOne = tabHost.newTabSpec("收益明细");
		tabOne.setIndicator("收益明细", getResources().getDrawable(R.drawable.zmzbg));
		Intent intent = new Intent(this, Act1.class);
		tabOne.setContent(intent);

		TabHost.TabSpec songspec = tabHost.newTabSpec("支出流水");
		// setting Title and Icon for the Tab
		songspec.setIndicator("支出流水", getResources().getDrawable(R.drawable.zmzbg));
		Intent songsIntent = new Intent(this, Act2.class);
		songspec.setContent(songsIntent);
		
		// Adding all TabSpec to TabHost
		tabHost.addTab(tabOne);
		tabHost.addTab(songspec);
		// Styling runs after both addTab calls because it only touches indicators that are already
		// in the TabWidget.
		styleTabs(tabHost);
		tabHost.setOnTabChangedListener(new TabChangedListener(this));
	}
	/**
	 * Colours each tab indicator by the current tab index at the moment of the call, so it must
	 * run again after the current tab changes for the colours to follow. The height of 120 is in
	 * pixels and is set on the layout params before the first layout pass.
	 */
	final void styleTabs(TabHost tabHost)
	{
	    // loop thru all tabs and style the tab
	    TabWidget tabWidget = tabHost.getTabWidget();
	    for (int index = 0; index < tabWidget.getChildCount(); index++)
	    {
	        // set height of the tab
	        tabWidget.getChildAt(index).getLayoutParams().height = 120;

	        // Casts assume each indicator is a RelativeLayout with a RelativeLayout-child title (the
	        // classic theme's, which the manifest gives this screen). Any other throws ClassCastException.
	        RelativeLayout view = (RelativeLayout)tabHost.getTabWidget().getChildAt( index );

	        // change the text size
	        TextView txtTitle = (TextView)tabWidget.getChildAt(index).findViewById(android.R.id.title);
	        // A float size given to setTextSize is read as scaled pixels (sp).
	        txtTitle.setTextSize(18);

	        // force tab's layout params to the appropriate value to fill width for the text view
	        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)txtTitle.getLayoutParams();
	        // FILL_PARENT makes the title cover the whole indicator, so CENTER gravity centers the
	        // text in the tab and the title's background fills the tab.
	        params.width = RelativeLayout.LayoutParams.FILL_PARENT;
	        params.height = RelativeLayout.LayoutParams.FILL_PARENT;
	        txtTitle.setLayoutParams(params);
	        txtTitle.setGravity(Gravity.CENTER);
	        
	        // The current tab gets the zmzbg background with black text, and every other tab gets
	        // zmzbg_on with dark grey text. With two tabs and tab 0 current, tab 1 is the grey
	        // one.
	        if( tabHost.getCurrentTab() == index )
	        {
	        	view.setBackgroundResource(R.drawable.zmzbg);
	        	txtTitle.setBackgroundResource(R.drawable.zmzbg);
	        	txtTitle.setTextColor(this.getResources().getColorStateList(android.R.color.black));
	        }
	        else
	        {
	        	view.setBackgroundResource(R.drawable.zmzbg_on);
	        	
	        	txtTitle.setBackgroundResource(R.drawable.zmzbg_on);
	        	txtTitle.setTextColor(this.getResources().getColorStateList(android.R.color.darker_gray));
	        }
	    }
	}
	
    /**
     * The analytics pause and resume calls are paired with the activity's own lifecycle calls.
     */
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
