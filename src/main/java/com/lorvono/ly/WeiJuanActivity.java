package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.adapter.WeiJuanAdapter;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.ActivityStack;
import com.lorvono.widget.MyListView;
import com.lorvono.widget.OnLoadMoreListener;
import com.lorvono.widget.OnRefreshListener;
import com.lorvono.widget.PullToRefreshView;
import com.lorvono.widget.ScrollViewExtend;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WeiJuanActivity extends Activity implements OnRefreshListener, OnLoadMoreListener {

	ViewPager bannerPager;
	ImageView[] dotImages;
	ImageView bannerImage;
	ViewGroup bannerDots;
	
	int bannerIndex=0;
	boolean paused = true;
	Handler bannerHandler = new WeiJuanBannerHandler(this);
	
	MyListView hotGridView;
	Button loveButton, rankingButton;
	private Button moreButton;
	PullToRefreshView refreshView;
	ScrollViewExtend scrollView;
	private FrameLayout titleLayout;
	private TextView myWorksText;
	
	WeiJuanAdapter hotAdapter;
	List bannerList = new ArrayList();  
	String bannerTitle;
	String bannerLink;
	String bannerImageUrl;
	
	List hotList = new ArrayList();

	int page = 1;
	int pageSize = 6;
	int loadOffset = 0;

	@Override
	public final void onPullDownRefresh() {
		refreshView.postDelayed(new WeiJuanTopRefreshTask(this),1000);
	}
	//底部加载，加载更多
	@Override
	public final void onPullUpLoadMore() {
		refreshView.postDelayed(new WeiJuanBottomRefreshTask(this),1000);
	}
	
	final void loadProducts(int page, int pagenum) {
		Thread thread = new Thread(new WeiJuanLoadThread(this,page,pagenum));
		thread.start();
	}

	// 按轮播图数量创建指示点，第一个为选中状态
	static void initDots(WeiJuanActivity activity) {
		int size = activity.bannerList.size();
		activity.dotImages = new ImageView[size];
		for (int i = 0; i < size; i++) {
			activity.dotImages[i] = new ImageView(activity);
			activity.dotImages[i].setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			activity.dotImages[i].setPadding(10, 10, 10, 10);
			if (i == 0) {
				activity.dotImages[i].setBackgroundResource(R.drawable.circle);
			} else {
				activity.dotImages[i].setBackgroundResource(R.drawable.dotdefault);
			}
			activity.bannerDots.addView(activity.dotImages[i]);
		}
	}

	static void clearPaused(WeiJuanActivity activity) {
		activity.paused = false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_weijuan);
		if(!NetworkUtil.isNetworkAvailable(getApplicationContext())){
			Bundle myeuTeBundle = new Bundle(); 
			Intent intent = new Intent();
			myeuTeBundle.putString("mynetwork",
					"当前网络不可用，请检查网络状态！重新登录");
					intent.setClass(WeiJuanActivity.this, NetWorkErrorActivity.class);
					intent.putExtras(myeuTeBundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
		}
		
		bannerDots = (ViewGroup) findViewById(R.id.weijuan_viewGroup);
		bannerPager = (ViewPager) findViewById(R.id.weijuan_viewpager);

		loveButton = (Button) findViewById(R.id.aixin);
		moreButton = (Button) findViewById(R.id.more);
		rankingButton = (Button) findViewById(R.id.ranking);
		titleLayout = (FrameLayout) findViewById(R.id.weijuan_title);
		hotGridView = (MyListView) findViewById(R.id.hotgridview);
		myWorksText = (TextView) findViewById(R.id.wdwj); // 我的微绢
		
		hotGridView.setOnItemClickListener(new WeiJuanItemClick(this));

		refreshView = ((PullToRefreshView) findViewById(R.id.main_pull_refresh_view));
		refreshView.setOnLoadMoreListener(WeiJuanActivity.this);
		refreshView.setOnRefreshListener(WeiJuanActivity.this);
		refreshView.setLastUpdated(new Date().toLocaleString());
		refreshView.setHorizontalFadingEdgeEnabled(false);
		refreshView.setPullUpEnabled(true);
		refreshView.setPullDownEnabled(true);
		refreshView.pullListener = new WeiJuanPullListener(this);

		bannerImage = (ImageView) findViewById(R.id.zhidingimg); 
		bannerImage.setVisibility(View.GONE);
		scrollView = (ScrollViewExtend) findViewById(R.id.myscroll);
		scrollView.scrollListener = new WeiJuanScrollListener(this);

		bannerImage.setOnClickListener(new WeiJuanTopClick(this));
		myWorksText.setOnClickListener(new WeiJuanTitleClick(WeiJuanActivity.this));
		titleLayout.setOnClickListener(new WeiJuanBannerClick(WeiJuanActivity.this));
		
		moreButton.setOnClickListener(new WeiJuanMoreClick(WeiJuanActivity.this));
		rankingButton.setOnClickListener(new WeiJuanRankingClick(WeiJuanActivity.this));
		
		ActivityStack.getInstance().add(WeiJuanActivity.this); 

		//首页加载数据
		loadProducts(0, 6);
		new WeiJuanInitThread(WeiJuanActivity.this, (byte) 0).start();
	}
	
	
	Handler loadHandler = new WeiJuanRefreshHandler(this);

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
	
	private ScheduledExecutorService scheduler;
	@Override
	protected void onStart() {
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(
				new WeiJuanAutoScrollTask(this, (byte) 0), 1, 3,
				TimeUnit.SECONDS);
		super.onStart();
		
	}
	@Override
	protected void onStop() {
		scheduler.shutdown();
		super.onStop();
	}
	
}
