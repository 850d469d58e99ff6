/*
 * Runs the home screen: a title, a banner pager with dot indicators, shortcut images and three
 * product tabs, each backed by its own list (cnxhProducts for tab 1, ttjxProducts for tab 2,
 * brandProducts for tab 3). Product loading runs on new threads built from runnables. When the
 * network is down, NetWorkErrorActivity is opened instead. currentTab records the visible tab, and
 * onPraiseClick uses it to choose which list a tapped row comes from. onCreate binds views and
 * listeners, loads the first page of tab 2 and starts HomeStartupThread; onPause and onStop clear
 * resumed, so the next onResume starts HomeResumeThread.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.adapter.NewProductAdapter;
import com.lorvono.adapter.ProductAdapter;
import com.lorvono.bean.ProductBean;
import com.lorvono.comm.ExitUtil;
import com.lorvono.config.AppConfig;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.listener.ItemActionListener;
import com.lorvono.util.DisplayUtil;
import com.lorvono.util.LogUtil;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.util.PrefUtils;
import com.lorvono.widget.MyGridView;
import com.lorvono.widget.MyListView;
import com.lorvono.widget.OnLoadMoreListener;
import com.lorvono.widget.OnRefreshListener;
import com.lorvono.widget.PullToRefreshView;
import com.lorvono.widget.ScrollViewExtend;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeActivity extends Activity implements View.OnClickListener,ItemActionListener,OnRefreshListener,OnLoadMoreListener {
	ImageView categoryImage;
	private ImageView titleBarImage;
	ImageView factorySaleImage;
	ImageView flashSaleImage;
	ImageView brandImage;
	ImageView newGoodsImage;
	EditText searchEditText;
	MyListView newList;
	ProductAdapter hotAdapter;
	NewProductAdapter newAdapter;
	FrameLayout bannerLayout;
	MyGridView gridView;
	String searchKeyword;
	String lastKeyword="";
	String searchText="";
	String filterKeyword="";
	String sortKey;
	/**
	 * Tab codes are 1 (cnxh), 2 (ttjx) and 3 (ppdq); the default of 2 matches the tab highlighted
	 * in onCreate.
	 */
	int currentTab=2;
	RelativeLayout ppzcIconLayout;
	/**
	 * Starts true so the first onResume after onCreate does not start HomeResumeThread; only a
	 * pause or stop clears it.
	 */
	public boolean resumed=true;
	ViewPager bannerPager;
	ViewGroup dotContainer;
	private RelativeLayout searchTitleLayout;
	LinearLayout ppzcLayout;
	LinearLayout ppzcButtonLayout;
	InputMethodManager inputMethodManager;
	List hotProducts=new ArrayList();
	List newProducts=new ArrayList();
	List ttjxProducts=new ArrayList();
	List cnxhProducts=new ArrayList();
	List brandProducts=new ArrayList();
	private Handler handler = null;
	final List banners=new ArrayList();
	ImageView[] imageViews;
	int hotOffset=0;
	int hotPage=1;
	int hotPageSize=6;
	int newOffset=0;
	int newPage=1;
	int newPageSize=6;//每页商品数
	int brandOffset=0;
	MyListView hotList;
	ImageView stickyTopImage;
	Handler slideHandler=new HomeSlideHandler(this);
	List productList;
	List brandBanners=new ArrayList();
	List bannerImages=new ArrayList();
	String deviceId;
	List cacheA=null;
	List cacheB=null;
	List cacheC=null;
	List cacheD=null;
	private TextView tab2Text;
	private TextView praiseText;
	private TextView promoText;
	PullToRefreshView refreshView;//上下刷新控件
	private ImageView menuImage;
	Bitmap avatarBitmap;
	private TextView titleText;
	private ImageView tab1Image;
	private ImageView tab2Image;
	private ImageView tab3Image;
	private TextView tab1Text;
	private TextView tab3Text;
	private RelativeLayout tab1Layout;
	private RelativeLayout tab2Layout;
	private RelativeLayout tab3Layout;
	ScrollViewExtend scrollView;
	Handler netHandler= new HomeNetHandler(this);
	Handler refreshHandler= new HomeRefreshHandler(this);
	/**
	 * Loads a page of the cnxh tab on a new thread through CnxhLoadRunnable, or opens the network
	 * error screen when offline; onClick calls it with (0,6) when tab 1 is first shown with an
	 * empty list.
	 */
	final void loadProducts(int offset,int pageSize) {
		if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
			new Thread(new CnxhLoadRunnable(this, offset, pageSize)).start();
		}else{
			showNetworkError();
		}
		
	}
	/**
	 * All three labels are first reset to grey (51,51,51) and all indicator images to white, so
	 * only the pair passed in keeps the given colour.
	 */
	private void highlightTab(TextView textview,ImageView imageview,int r,int g,int b){
		this.tab1Text.setTextColor(Color.rgb(51,51,51));
		this.tab2Text.setTextColor(Color.rgb(51,51,51));
		this.tab3Text.setTextColor(Color.rgb(51,51,51));
		this.tab1Image.setBackgroundColor(Color.rgb(255,255,255));
		this.tab2Image.setBackgroundColor(Color.rgb(255,255,255));
		this.tab3Image.setBackgroundColor(Color.rgb(255,255,255));
		textview.setTextColor(Color.rgb(r, g, b));
		imageview.setBackgroundColor(Color.rgb(r, g, b));
	}
	/**
	 * Same flow as loadProducts, but for the ttjx tab through TtjxLoadRunnable, and it logs offset
	 * and pageSize first.
	 */
	final void loadProductsWithLog(int offset,int pageSize) {
		LogUtil.log(offset+"   ===   "+pageSize);
		if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
			new Thread(new TtjxLoadRunnable(this, offset, pageSize)).start();
		}else{
			showNetworkError();
		}
		
		
		
	}
	
	/**
	 * The message goes under the key "mynetwork"; this activity is not finished, so the error
	 * screen opens on top of it.
	 */
	private void showNetworkError() {
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
		intent.setClass(this, NetWorkErrorActivity.class);
		intent.putExtras(bundle); 
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	//根据广告图数量生成指示点，第一个为选中状态
	void initBannerDots() {
		// Expects bannerImages to be filled before the call: with 3 banners it builds 3 dots of
		// 20x20, where index 0 gets the circle drawable and 1 and 2 get dotdefault. dotContainer
		// is not emptied here, so each call appends one dot per banner.
		int size=this.bannerImages.size();
		this.imageViews=new ImageView[size];
		for(int index=0;index<size;index++){
			this.imageViews[index]=new ImageView(this);
			this.imageViews[index].setLayoutParams(new ViewGroup.LayoutParams(20,20));
			this.imageViews[index].setPadding(10, 10, 10, 10);
			if(index==0){
				this.imageViews[index].setBackgroundResource(R.drawable.circle);
			}else{
				this.imageViews[index].setBackgroundResource(R.drawable.dotdefault);
			}
			this.dotContainer.addView(this.imageViews[index]);
		}
	}
	@Override
	public final void onHeaderRefresh() {
		// The refresh work itself runs in HeaderRefreshRunnable, posted 1000 ms later on
		// refreshView's UI queue.
		refreshView.postDelayed(new HeaderRefreshRunnable(this), 1000);
	}
	@Override
	public final void onPraiseClick(View view,int position,int resourceid) {
		// Kept in a field, then copied into a final local below, so the worker thread and its UI
		// runnables keep this row's view even if another tap replaces the field.
		this.praiseText=(TextView) view.findViewById(R.id.zan);
		switch (resourceid) {
		case R.id.zan:
			// The queries and saves below run on a thread of their own, not on the UI thread a click
			// comes on; the row is changed on the UI thread. Row, tab and product are taken at the tap.
			final TextView zanText=this.praiseText;
			final int tab=this.currentTab;
			final ProductBean ttjxProduct=tab==2 ? (ProductBean)ttjxProducts.get(position) : null;
			final ProductBean cnxhProduct=tab==1 ? (ProductBean)cnxhProducts.get(position) : null;
			new Thread() {
				@Override
				public void run() {
					//判断是否已经给该商品赞过
					List praiseProfileProduct=null;
					// A non-empty result means a praises record already exists for this profile
					// and product. The record written at the end of run is what makes later taps
					// on the same product take that branch.
					if(tab==2) praiseProfileProduct=QueryBuilder.from("Content").collection("praises").where("type", "=", "praises").where("my.profileid", "=", MyApp.getInstance().getProfileId()).where("my.productid", "=", ttjxProduct.id).find();
					else if(tab==1) praiseProfileProduct=QueryBuilder.from("Content").collection("praises").where("type", "=", "praises").where("my.profileid", "=", MyApp.getInstance().getProfileId()).where("my.productid", "=", cnxhProduct.id).find();
								
					// Computed on the worker thread and made final so both UI runnables can size
					// the icon. setCompoundDrawables needs explicit bounds, hence
					// setBounds(0,0,width,width).
					final int width=DisplayUtil.getIconSize(HomeActivity.this);
					if (praiseProfileProduct.size()>0) {//已经赞过
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								zanText.setTextColor(Color.rgb(255, 0, 0));
								Drawable drawable= getResources().getDrawable(R.drawable.zan1);
								drawable.setBounds(0, 0, width, width);
								zanText.setCompoundDrawables(drawable, null, null, null);//设置左图标
							}
						});
						
					}else{//尚未赞过
						// New count: praiseCount "5" gives 6, and the literal string "null" gives
						// 2. The row shows this value before any record is saved.
						int ii=0;
						if(tab==2){
							if(!ttjxProduct.praiseCount.equals("null")) ii=Integer.parseInt(ttjxProduct.praiseCount)+1;
							else ii=2;
						}else if(tab==1){
							if(!cnxhProduct.praiseCount.equals("null")) ii=Integer.parseInt(cnxhProduct.praiseCount)+1;
							else ii=2;
						}
						final int count=ii;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								zanText.setText(count+"");
								zanText.setTextColor(Color.rgb(255, 0, 0));
								Drawable drawable= getResources().getDrawable(R.drawable.zan1);
								drawable.setBounds(0, 0, width, width);
								zanText.setCompoundDrawables(drawable, null, null, null);//设置左图标
							}
						});
						if(tab==2){
							// Every DataRecord matching the product id gets its praise field set
							// to the new count and is saved back to "products"; non-DataRecord
							// results are skipped.
							List list=QueryBuilder.from("Content").collection("products").where("type","eic","products").where("id", "=", ttjxProduct.id).find();
							for(Object o:list){
								if(o instanceof DataRecord){
									DataRecord d=(DataRecord)o;
									d.fields.putInt("praise",ii);
									d.save("products");
								}
							}
						}else if(tab==1){
							List list=QueryBuilder.from("Content").collection("products").where("type","eic","products").where("id", "=", cnxhProduct.id).find();
							for(Object o:list){
								if(o instanceof DataRecord){
									DataRecord d=(DataRecord)o;
									d.fields.putInt("praise",ii);
									d.save("products");
								}
							}
						}
						
						//在praises表中增加一条记录
						DataRecord praisesDataRecord=DataRecord.create("praises", "");
						praisesDataRecord.fields.put("profileid", MyApp.getInstance().getProfileId());
						if(tab==2) praisesDataRecord.fields.put("productid", ttjxProduct.id);
						else if(tab==1) praisesDataRecord.fields.put("productid", cnxhProduct.id);
						praisesDataRecord.save("praises");
					}
				}
			}.start();
			break;

		default:
			break;
		}
	}
	@Override
	public final void onFooterRefresh() {
		refreshView.postDelayed(new FooterRefreshRunnable(this), 1000);
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.factorysale:
			Intent factorySaleIntent=new Intent(this,FactorySaleActivity.class);
			startActivity(factorySaleIntent);
			break;
		case R.id.cnxh:
			refreshView.setRefreshEnabled(true);
			refreshView.setLoadMoreEnabled(true);
			currentTab=1;
			highlightTab(this.tab1Text, this.tab1Image,204,51,0);
			this.gridView.setVisibility(View.GONE);
	    	this.newList.setVisibility(View.VISIBLE);
			this.hotList.setVisibility(View.GONE);
			if(this.cnxhProducts!=null){
				if(this.cnxhProducts.size()<=0){
			    	loadProducts(0,6);
					}
				}
			break;
		case R.id.ttjx:
			refreshView.setRefreshEnabled(true);
			refreshView.setLoadMoreEnabled(true);
			currentTab=2;
			highlightTab(this.tab2Text, this.tab2Image,255,102,153);
			this.gridView.setVisibility(View.GONE);
	    	this.newList.setVisibility(View.GONE);
	    	this.hotList.setVisibility(View.VISIBLE);
			if(this.ttjxProducts!=null){
				if(this.ttjxProducts.size()<=0){
					loadProductsWithLog(0,6);
				}
			}
	    	
			break;
		case R.id.ppdq:
			// The brand tab turns off both pull-to-refresh and load-more, while tabs 1 and 2 turn
			// them back on.
			refreshView.setRefreshEnabled(false);
			refreshView.setLoadMoreEnabled(false);
			currentTab=3;
			highlightTab(this.tab3Text, this.tab3Image,152,102,204);
			this.gridView.setVisibility(View.VISIBLE);
			this.hotList.setVisibility(View.GONE);
			this.newList.setVisibility(View.GONE);
			if(this.brandProducts!=null){
				if(this.brandProducts.size()<=0){
		        	if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
		        		// Brand data comes from BrandLoadRunnable on a new thread, with no offset
		        		// or page size.
		        		new Thread(new BrandLoadRunnable(this)).start();
		        	}else{
		        		showNetworkError(); 	
		        	}
				}
			}
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.home);
		//检查网络是否可用
    	if(!NetworkUtil.isNetworkAvailable(getApplicationContext())){
    		Bundle bundle = new Bundle();
			Intent intent = new Intent();
			bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent.setClass(this, NetWorkErrorActivity.class);
			intent.putExtras(bundle); 
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
    	}
    	inputMethodManager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    	titleText=(TextView)findViewById(R.id.title);
    	//查看是否是天天微逛的首页，根据首页不同，设置显示标题
    	if(AppConfig.isGuest){
    		titleText.setText("天天微逛");
    	}else{
    		titleText.setText(((MyApp)getApplicationContext()).getUserName()+"的微小店");
    	}
    	this.hotList=(MyListView)findViewById(R.id.hotgridview);
    	this.newList=(MyListView)findViewById(R.id.cnxhlist);
    	this.newGoodsImage=(ImageView)findViewById(R.id.xinhuoimg);
    	this.flashSaleImage=(ImageView)findViewById(R.id.miaoshaimg);
    	this.factorySaleImage=(ImageView)findViewById(R.id.factorysale);
    	this.factorySaleImage.setOnClickListener(this);
    	this.promoText=(TextView)this.findViewById(R.id.iv2);//促销
    	this.searchEditText=(EditText)findViewById(R.id.searchEditText);
    	this.searchTitleLayout=(RelativeLayout)findViewById(R.id.ss_title);
    	this.dotContainer = (ViewGroup) findViewById(R.id.viewGroup);//用于存放广告位动态点
    	this.bannerPager=(ViewPager)findViewById(R.id.viewpager);//广告位
    	this.bannerLayout=(FrameLayout)findViewById(R.id.fl_banner);
    	this.ppzcButtonLayout=(LinearLayout)findViewById(R.id.ll_ppzc_bt);
    	this.brandImage=(ImageView)findViewById(R.id.im_ppzc_bt);//品牌专场
    	this.tab1Image=(ImageView)findViewById(R.id.img1);
    	this.tab2Image=(ImageView)findViewById(R.id.img2);
    	this.tab3Image=(ImageView)findViewById(R.id.img3);
    	
    	this.tab2Layout=(RelativeLayout)findViewById(R.id.ttjx);
    	this.tab1Layout=(RelativeLayout)findViewById(R.id.cnxh);
    	this.tab3Layout=(RelativeLayout)findViewById(R.id.ppdq);
    	
    	this.tab2Text=(TextView)findViewById(R.id.ttjx_t);
    	this.tab1Text=(TextView)findViewById(R.id.cnxh_t);
    	this.tab3Text=(TextView)findViewById(R.id.ppdq_t);
    	this.tab2Layout.setOnClickListener(this);
    	this.tab1Layout.setOnClickListener(this);
    	this.tab3Layout.setOnClickListener(this);
    	
    	// Tab 2 is highlighted on start to match currentTab=2 and the initial ttjx load.
    	highlightTab(this.tab2Text, this.tab2Image,255,102,153);
    	this.gridView=(MyGridView)findViewById(R.id.mygridview);
    	//推荐列表的单击事件
    	hotList.setOnItemClickListener(new HotItemClickListener(this));
    	deviceId=NetworkUtil.getDeviceId();
    	//品牌宣传
    	this.ppzcLayout=(LinearLayout)this.findViewById(R.id.ll_ppzc);
    	this.ppzcIconLayout=(RelativeLayout)this.findViewById(R.id.iv_ppzc);
    	//推荐数据
    	loadProductsWithLog(0,6);
    	
    	//上下拉刷新
    	this.refreshView=(PullToRefreshView)findViewById(R.id.main_pull_refresh_view);  
        refreshView.setHorizontalFadingEdgeEnabled(false);
        refreshView.setOnLoadMoreListener((OnLoadMoreListener)this);
        refreshView.setOnRefreshListener((OnRefreshListener)this);
        // Seeds the pull view's last-updated label with the current time in the device's locale
        // format.
        refreshView.setLastUpdated(new Date().toLocaleString());
        refreshView.setRefreshEnabled(true);
        refreshView.setLoadMoreEnabled(true);
        refreshView.refreshCallback=new HomeRefreshViewListener(this);
        menuImage=(ImageView)this.findViewById(R.id.title_menu);
        menuImage.getLayoutParams();
        //设置主页的用户图像
        if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
        	// The avatar is set only when the network is up. A null or empty URL shows the
        	// anonymous image; otherwise the URL is cleared from the loader's memory, disk and
        	// general caches before displayImage.
        	if(((MyApp)getApplicationContext()).getAvatarUrl()==null||((MyApp)getApplicationContext()).getAvatarUrl().equals("")){
            	menuImage.setImageResource(R.drawable.niming);
            }else{
            	MyApp.getInstance().getImageLoader(this).clearMemoryCache(((MyApp)getApplicationContext()).getAvatarUrl());
                MyApp.getInstance().getImageLoader(this).clearDiskCache(((MyApp)getApplicationContext()).getAvatarUrl());
                MyApp.getInstance().getImageLoader(this).clearCache(((MyApp)getApplicationContext()).getAvatarUrl());
        		MyApp.getInstance().getImageLoader(this).displayImage(menuImage,((MyApp)getApplicationContext()).getAvatarUrl());
            }
        }
        categoryImage=(ImageView)findViewById(R.id.fenleiimg);
        categoryImage.setOnClickListener(new CategoryClickListener(this));
        titleBarImage=(ImageView)findViewById(R.id.bar);
        stickyTopImage=(ImageView)findViewById(R.id.zhidingimg);
        stickyTopImage.setVisibility(View.GONE);
        //自定义scrollview滚动事件
        scrollView=(ScrollViewExtend)findViewById(R.id.myscroll);
        // Scroll events go to HomeScrollListener through a public field on the custom
        // ScrollViewExtend.
        scrollView.scrollListener=new HomeScrollListener(this);
        //点击置顶按钮置顶
        stickyTopImage.setOnClickListener(new StickyTopClickListener(this));
        titleBarImage.setOnClickListener(new BarClickListener(this));
        promoText.setOnClickListener (new PromoClickListener(this));
        newGoodsImage.setOnClickListener(new NewGoodsClickListener(this));
        flashSaleImage.setOnClickListener(new FlashSaleClickListener(this));
        brandImage.setOnClickListener(new BrandClickListener(this));
        // Started last, after every view field above has been assigned.
        new HomeStartupThread(this).start();
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode ==KeyEvent.KEYCODE_BACK)
		{
			// Back is handed to ExitUtil.exit, and returning true stops the default back handling
			// from running.
			ExitUtil.exit(this);
			return true;
		} 
		else return super.onKeyUp(keyCode, event);

	}
	@Override
	public void onPause() {
		super.onPause();
		// Marks the pause so the next onResume starts HomeResumeThread.
		resumed=false;
		StatService.onPause(this);
	}
	@Override
	public void onResume(){
		super.onResume();
		// Guest status is recomputed on each resume: PROFILEID defaults to "", and
		// PrefUtils.getValue returning "" or null for it means a guest. The literal comes first in
		// the equals check, so a null result does not throw.
		SharedPreferences spf=this.getSharedPreferences("userInfo",Context.MODE_APPEND);
		
		if("".equals(PrefUtils.getValue("ProfileidValue",spf.getString("PROFILEID", "")))||PrefUtils.getValue("ProfileidValue",spf.getString("PROFILEID", ""))==null) AppConfig.isGuest=true;
		else AppConfig.isGuest=false;
		// Only a return after onPause or onStop starts HomeResumeThread; resumed is set back first
		// so one resume starts at most one thread.
		if(!resumed){
			resumed=true;
			new HomeResumeThread(this).start();
		}
		//统计sdk
		StatService.onResume(this);
		// When MyCenterActivity.sFlag is set, the avatar is cleared from the caches and shown
		// again. The flag is then reset so this runs once per change.
		if(MyCenterActivity.sFlag){
			MyApp.getInstance().getImageLoader(this).clearMemoryCache(((MyApp)getApplicationContext()).getAvatarUrl());
	        MyApp.getInstance().getImageLoader(this).clearDiskCache(((MyApp)getApplicationContext()).getAvatarUrl());
	        MyApp.getInstance().getImageLoader(this).clearCache(((MyApp)getApplicationContext()).getAvatarUrl());
			MyApp.getInstance().getImageLoader(this).displayImage(menuImage,((MyApp)getApplicationContext()).getAvatarUrl());
			MyCenterActivity.sFlag=false;
		}
    	// Guests get the anonymous avatar and the generic title; for signed-in users only the
    	// title changes here.
    	if(AppConfig.isGuest){
    		menuImage.setImageResource(R.drawable.niming);
    		titleText.setText("天天微逛");
    	}else{
    		titleText.setText(((MyApp)getApplicationContext()).getUserName()+"的微小店");
    	}
	}
	@Override
	protected void onStart() {
		super.onStart();
	};
	@Override
	protected void onStop(){
		// Cleared as in onPause, so a stop without a pause also triggers the resume reload.
		resumed=false;
		super.onStop();
	}


}
