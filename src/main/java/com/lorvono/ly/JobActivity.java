/*
 * Opens a web view on one of three server pages chosen by the record extra, and first starts
 * NetWorkErrorActivity when no network is available. It also keeps list-paging state: loadMoreData
 * copies up to ten more strings from dataList into the adapter, capped at pageLimit.
 * onScrollStateChanged schedules LoadMoreTask two seconds after the list stops at its end. Baidu
 * statistics calls are paired across onPause and onResume.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.lorvono.bean.JobItem;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.MyWebview;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

public class JobActivity extends Activity implements AbsListView.OnScrollListener{
	//标题栏
	private FrameLayout titleLayout;
			
	//滚动加载参数
	private int lastVisibleIndex = 0;
	private int totalItemCount;
	int pageLimit=38;//一页数据38
	JobListAdapter adapter;
	TextView footerText;
	private Handler uiHandler=new Handler();
	
	List dataList = new ArrayList();
	
	public  String pageUrl="";
	
	private boolean loadedAll=false;

	// 每次最多再加载10条，不超过pageLimit
	static void loadMoreData(JobActivity activity) {
		int count = activity.adapter.getCount();
		// Reads dataList starting at index count + 1. With count 20 it takes entries 21–30; with
		// count 30, 40 exceeds 38, so it takes 31–38. A missing or null entry ends the copy early.
		if (count + 10 <= activity.pageLimit) {
			for (int index = count + 1; index <= count + 10; index++) {
				JobItem item = new JobItem();
				if (index >= activity.dataList.size() || activity.dataList.get(index) == null) {
					return;
				}
				item.setContent((String) activity.dataList.get(index));
				activity.adapter.addItem(item);
			}
			return;
		}
		for (int index = count + 1; index <= activity.pageLimit; index++) {
			JobItem item = new JobItem();
			if (index >= activity.dataList.size() || activity.dataList.get(index) == null) {
				break;
			}
			item.setContent((String) activity.dataList.get(index));
			activity.adapter.addItem(item);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_job);
        // onCreate does not return after starting the error screen, so the page setup below still
        // runs.
        if(!NetworkUtil.isNetworkAvailable(getApplicationContext())){
        	Bundle mybundle3 = new Bundle();
    		Intent intent = new Intent();
    		mybundle3.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
    		intent.setClass(this, NetWorkErrorActivity.class);
    		//启动活动
    		intent.putExtras(mybundle3);
    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
					   Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        
        String record=this.getIntent().getExtras().getString("record");
        
        MyWebview wv=(MyWebview) this.findViewById(R.id.wv);
        titleLayout=(FrameLayout) this.findViewById(R.id.job_title);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setSupportZoom(false);
        wv.getSettings().setBuiltInZoomControls(false);        
        wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wv.getSettings().setDefaultFontSize(18);  //设置字体大小
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setUseWideViewPort(true);
        // Any other record value leaves the web view with no page loaded.
        if(record.equals("job")) wv.loadUrl(MyApp.baseUrl+"/ttwz/plugins/job/");
        if(record.equals("zmz")) wv.loadUrl(MyApp.baseUrl+"/ttwz/howplay.php");
        if(record.equals("gongyingshang")) wv.loadUrl(MyApp.baseUrl+"/ttwz/gongyingshang.php");
        
        titleLayout.setOnClickListener(new JobBackListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Each onPause pairs with onResume, so the statistics session matches the activity's
		// visible time.
		StatService.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	//全部数据显示完时，提示已经全部载入
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
		     int totalItemCount) {
		
		this.totalItemCount = visibleItemCount;
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
		// Fires only once: loadedAll stops the toast from repeating after the list reaches
		// pageLimit + 1 rows, which is 39 with the default.
		if(totalItemCount==pageLimit+1 && loadedAll==false ){
			loadedAll=true;
			footerText.setText("");
			Toast.makeText(this, "数据全部加载完!",Toast.LENGTH_LONG).show();
		}
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(!loadedAll){
			// itemNum equals adapter.getCount(). Loading starts only when scrolling is idle and
			// the last visible index is count + 1, for example 11 with 10 items.
			int itemNum = adapter.getCount() - 1 + 1;
			if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex == itemNum + 1) {
				footerText.setText("正在加载中...");
			// Posted to the main-thread handler with a 2000 ms delay, so the loading text shows
			// before LoadMoreTask runs.
			uiHandler.postDelayed(new LoadMoreTask(this),2000);
			}
		}
		
		
	}

	
}
