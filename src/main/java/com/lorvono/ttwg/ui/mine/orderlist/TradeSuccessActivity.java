/*
 * Screen with a title bar and two buttons that start OrderCommentActivity or OrderDetailActivity;
 * its left title action is shown and handled by TradeSuccessBackListener.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lorvono.ttwg.ui.BaseActivity;
import com.qlq.ly.R;

public class TradeSuccessActivity extends BaseActivity implements View.OnClickListener{
	
	private Button commentButton;
	private Button orderDetailButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentLayout(R.layout.activity_trade_sucess);
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public void initViews() {
		commentButton = (Button) findViewById(R.id.button_comment);
		orderDetailButton = (Button) findViewById(R.id.button_order_detail);
	}

	@Override
	public void initData() {
		titleBar.setLeftActionVisible(View.VISIBLE);
		titleBar.setTitle(R.string.text_trade_success);
		
		titleBar.setLeftActionClickListener(new TradeSuccessBackListener(this));
	}

	@Override
	public void initListeners() {
		commentButton.setOnClickListener(this);
		orderDetailButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches by view id; only the two buttons registered in initListeners lead anywhere.
		switch (v.getId()) {
		case R.id.button_comment:
			
			openOrderComment();
			
			break;
			
		case R.id.button_order_detail:
			
			openOrderDetail();
			
			break;
			
		default:
			break;
		}
		
	}
	
	/**
	 * The intent carries no extras, so the comment screen receives no order information from here.
	 */
	private void openOrderComment(){
		Intent intent = new Intent(this, OrderCommentActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Like openOrderComment, this starts the detail screen with no extras attached.
	 */
	private void openOrderDetail(){
		Intent intent = new Intent(this, OrderDetailActivity.class);
		startActivity(intent);
	}
	
}
