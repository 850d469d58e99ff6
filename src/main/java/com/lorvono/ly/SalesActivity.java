/*
 * Shows a sales event whose id arrives in the "activityid" extra. onCreate reads that id, finds
 * the views, starts a SalesLoadThread and then attaches the listeners. loadActivityData runs three
 * local queries in order. It loads the event record into activityInfo and displayType, then the
 * event's products into activityProducts and productIds, and finally the product details by id,
 * which it merges into the matching products. Opening and closing the drawer both set the same
 * handle image.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

import com.baidu.mobstat.StatService;
import com.lorvono.data.ContentItem;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.NetworkUtil;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

/************************************************************************************
 * PACKAGE : com.lorvono.ly
 * FILE : SalesActivity.java
 *
 *************************************************************************************
 */
public class SalesActivity extends Activity implements AdapterView.OnItemClickListener,
		SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerOpenListener{
	
	private SlidingDrawer drawer;
	private ImageView handleImage;
	private ImageView backImage;
	RelativeLayout salesLayout;
	/*用于GridView的填充数据*/
	GridView contentGrid;	
	//活动ID
	String activityId ;
	/**
	 * Copied into every ActivityProduct, so it must be set by the event query before the product
	 * query runs.
	 */
	String displayType;
	
	/**
	 * Parallel to productIds: entry k of productIds is the "products" field of entry k here.
	 */
	List activityProducts = new ArrayList();
	List productIds = new ArrayList();
	com.lorvono.bean.ActivityInfo activityInfo;
	/**
	 * Built at construction time, before onCreate starts the load thread.
	 */
	Handler salesHandler = new SalesHandler(this);

	/**
	 * 查询活动信息、活动商品，再补全商品详情
	 * @param activity
	 */
	static void loadActivityData(SalesActivity activity)
	{
		// Looks the event up by id. If several rows match, each one overwrites activityInfo, so
		// the last row wins.
		List list = QueryBuilder.create("Content").collection("salesactivity").where("type", "eic", "salesactivity")
				.where("my.deleted", "=", "0").where("id", "=", activity.activityId).list();
		if (list.size() > 0) {
			for (Object o : list) {
				if (o instanceof ContentItem) {
					ContentItem item = (ContentItem) o;
					activity.activityInfo = new com.lorvono.bean.ActivityInfo();
					activity.activityInfo.setId(item.id);
					// String concatenation turns a missing field into the text "null" instead of a
					// null reference.
					activity.activityInfo.setActivityLogo("" + item.fields.get("activitylogo"));
					activity.activityInfo.setActivityName("" + item.fields.get("activityname"));
					activity.activityInfo.setBgColor("" + item.fields.get("bg_color"));
					activity.activityInfo.setDisplayType("" + item.fields.get("display_type"));
					activity.activityInfo.setHomepage("" + item.fields.get("homepage"));
					activity.activityInfo.setPresentType("" + item.fields.get("present_type"));
					activity.activityInfo.setProductLists("" + item.fields.get("productlists"));
					activity.activityInfo.setZhuanchangType("" + item.fields.get("zhuanchang_type"));
					// Stays null when no event row matched, and the products below then carry a
					// null display type.
					activity.displayType = "" + item.fields.get("display_type");
				}
			}
		}
		// Not-deleted products whose "my.activityid" equals this event's id.
		List productList = QueryBuilder.create("Content").collection("activity_product")
				.where("type", "eic", "activity_product").where("my.deleted", "=", "0")
				.where("my.activityid", "=", activity.activityId).list();
		if (productList.size() > 0) {
			for (Object o : productList) {
				if (o instanceof ContentItem) {
					ContentItem item = (ContentItem) o;
					com.lorvono.bean.ActivityProduct product = new com.lorvono.bean.ActivityProduct();
					product.setLabel("" + item.fields.get("label"));
					product.setNum("" + item.fields.get("num"));
					product.setProducts("" + item.fields.get("products"));
					product.setDisplayType(activity.displayType);
					activity.activityProducts.add(product);
					activity.productIds.add("" + item.fields.get("products"));
				}
			}
		}
		// Fetches the detail records for every collected product id in a single query.
		List details = ContentItem.queryByIds(activity.productIds, "products", 4);
		for (int i = 0; i < details.size(); i++) {
			if (details.get(i) instanceof ContentItem) {
				ContentItem detail = (ContentItem) details.get(i);
				// Compares every detail with every product. A product id listed in several rows
				// fills all of those rows with the same details.
				for (int j = 0; j < activity.activityProducts.size(); j++) {
					if (detail.id.equals(((com.lorvono.bean.ActivityProduct) activity.activityProducts.get(j)).getProducts())) {
						((com.lorvono.bean.ActivityProduct) activity.activityProducts.get(j)).setProductLogo("" + detail.fields.get("productlogo"));
						((com.lorvono.bean.ActivityProduct) activity.activityProducts.get(j)).setProductName("" + detail.fields.get("productname"));
						((com.lorvono.bean.ActivityProduct) activity.activityProducts.get(j)).setShopPrice("" + detail.fields.get("shop_price"));
						((com.lorvono.bean.ActivityProduct) activity.activityProducts.get(j)).setMarketPrice("" + detail.fields.get("market_price"));
					}
				}
			}
		}
	}

	/* (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle) */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout is set before the network check, so the views below can be found even when
		// offline.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_sales);
		
		 // 判断当前的网络状态
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			Bundle bl = new Bundle();
			Intent i = new Intent();
			bl.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			i.setClass(this, NetWorkErrorActivity.class);
			i.putExtras(bl);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
        
		// The starting Intent must carry "activityid"; without extras, bl is null and this line
		// throws.
		Bundle bl = getIntent().getExtras();/*接受活动id*/
		activityId = bl.getString("activityid");
		drawer = (SlidingDrawer) findViewById(R.id.drawer);
		handleImage = (ImageView) findViewById(R.id.handle);
		backImage = (ImageView) findViewById(R.id.back_bt);
		contentGrid = (GridView) findViewById(R.id.content);
		salesLayout = (RelativeLayout) findViewById(R.id.sales_ll);
		//发送请求活动信息的请求
		new SalesLoadThread(this, (byte) 0).start();
				
		//给gv添加监听
		 contentGrid.setOnItemClickListener(this);
		 drawer.setOnDrawerOpenListener(this);
		 drawer.setOnDrawerCloseListener(this);
		 backImage.setOnClickListener(new SalesBackListener(this));
	}
	
	@Override  
    public void onDrawerClosed() {  
		// Closed and open states use the same drawable, jiantou_1.
		handleImage.setImageResource(R.drawable.jiantou_1);
		
    }  
    @Override  
    public void onDrawerOpened() {  
    	handleImage.setImageResource(R.drawable.jiantou_1);
    }

	/*GridView 中item监听*/
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}
	/* (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause() */
	@Override
	public void onPause()
	{
		super.onPause();
		
		// 记录或日志
		StatService.onPause(this);
	}

	
	/* (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume() */
	@Override
	public void onResume()
	{
		super.onResume();

		// 记录或日志
		StatService.onResume(this);
	}
}
