/*
 * Payment-success screen built on BaseActivity's initViews and initData hooks. initViews inflates
 * save_order, sets the title, hides the right title button and finds the views. initData needs
 * those views: it routes their clicks to onClick and, when online, starts OrderLoadThread on a new
 * Thread, and otherwise opens NetWorkErrorActivity. onClick opens the order list or GgtVips, each
 * guarded by ClickGuard, or finishes on the back button.
 */
package com.lorvono.ly;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.adapter.OrderHelper;
import com.lorvono.util.ClickGuard;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.MyGridView;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

/************************************************************************************
 * PACKAGE : com.lorvono.ly
 * FILE : SaveOrderActivity.java
 *
 *************************************************************************************
 */
public class SaveOrderActivity extends BaseActivity{
	
	private TextView moneyText/* 金额  */,myGoodsText/* 我的珠宝  */,checkOrderText;//查看所有的订单  
	private LinearLayout leftButtonLayout/* 左按钮布局 */,rightButtonLayout;//右侧布局

    /**
     * Package-private and never set in this class.
     */
    OrderHelper orderHelper;
    
	List orderList = new ArrayList();
	/**
	 * Only the reference is final; the list contents can still change.
	 */
	final List finalList = new ArrayList();
	List recommendList=new ArrayList();
	//网格视图
	MyGridView orderGrid;
	/*initViews()重写*/
	@Override
	protected final void initViews() {
		// Must run before the findViewById calls below, or they return null.
		setContentView(R.layout.save_order);
		super.setTitleBar("付款成功");/*设置Title旁名字*/
		// Hidden so the title stays centred.
		rightButtonLayout = (LinearLayout)findViewById(R.id.title_right_btn);/* 其他按钮不需要 */
		rightButtonLayout.setVisibility(View.GONE);/* 为了居中不需要 */
		leftButtonLayout = (LinearLayout)findViewById(R.id.title_left_button);
		checkOrderText = (TextView)findViewById(R.id.chkdd);/* 查看订单 */
		myGoodsText = (TextView)findViewById(R.id.wdggt);/* 我的珠宝 */
		/* 金额数字 */
		moneyText = (TextView)findViewById(R.id.money);
		orderGrid = (MyGridView)findViewById(R.id.mygridview);
	}
	/*initData()重写 数据初始化*/
	@Override
	protected final void initData() {
		//查看订单列表监听
		checkOrderText.setOnClickListener(this);
		//我的珠宝监听
		myGoodsText.setOnClickListener(this);
		leftButtonLayout.setOnClickListener(this);
		// Loading starts only when a network is available; otherwise the error screen opens with
		// the message under "mynetwork".
		if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
	    	// OrderLoadThread is passed to a Thread constructor, so it acts as the Runnable here.
	    	new Thread(new OrderLoadThread(this))
			.start();
	    } else {
			Bundle bl = new Bundle();
			Intent i = new Intent();
			bl.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			i.setClass(this, NetWorkErrorActivity.class);
			i.putExtras(bl);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
	}

    /**
     * A field initializer, so it exists from construction, before initData starts the loading
     * thread.
     */
    Handler orderHandler = new OrderHandler(this);
	/* 付款成功页面中控制监听 */
	@Override
	public void onClick(View view) {
		Intent intent ;
    	// Only the three views registered in initData reach this switch; any other id falls
    	// through to default.
    	switch(view.getId()) {
        case R.id.chkdd :/* 查看订单 */
        	// Skips the second of two rapid taps, so a double tap opens only one order list.
        	if(!ClickGuard.isFastDoubleClick()) {
                intent = new Intent();
                intent.setClass(SaveOrderActivity.this, WodeDingdanActivity.class);
                startActivity(intent);
			}
    		
    		break;         
        case R.id.wdggt ://我的珠宝
        	if(!ClickGuard.isFastDoubleClick()) {
        		startActivity(new Intent(SaveOrderActivity.this,GgtVips.class));
			}
    		
    		break;
        case R.id.title_left_button ://返回
        	// Back finishes at once, with no double-click guard.
        	finish();
    		break;
    		default:
    			break;
    	}

	}
	
}
