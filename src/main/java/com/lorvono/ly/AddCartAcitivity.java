/*
 * Shows a confirmation that an item was added to the cart, wires the title area to
 * AddCartClickListener, and reports pause and resume to StatService.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.qlq.ly.R;

/**
 * 加入购物车提示页面
 * */
public class AddCartAcitivity extends Activity {

	private FrameLayout addCartFrameLayout;

	private TextView addCartMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.guide_addcarti);

		addCartFrameLayout = (FrameLayout) findViewById(R.id.addcart_title);
		addCartMessage = (TextView) findViewById(R.id.addcart_tx);
		addCartFrameLayout.setOnClickListener(new AddCartClickListener(this));
		addCartMessage.setText("商品已成功加入购物车！");

		// A Handler built with no arguments uses the looper of the thread running onCreate, here
		// the UI thread, so AddCartDelayTask runs there 3000 ms later.
		new Handler().postDelayed(new AddCartDelayTask(this), 3000);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
