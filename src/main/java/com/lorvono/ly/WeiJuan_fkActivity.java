/*
 * Payment confirmation screen. onCreate reads the DonationBean under "weijuaninfo" and the "money"
 * string from the intent, binds the summary views, and registers itself with ActivityStack. It
 * then starts a PayLoadThread for this activity and attaches a back listener to the title. A
 * PayResultHandler is created for the activity at construction.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.bean.DonationBean;
import com.lorvono.widget.ActivityStack;
import com.qlq.ly.R;

public class WeiJuan_fkActivity extends Activity {
	TextView objectText;
	TextView amountText;
	TextView dateText;
	TextView viewDetailText;
	TextView headText;
	Button payButton;
	private FrameLayout titleLayout;

	int count;
	DonationBean donation;
	String money;
	String remark;
	String extra;

	Handler handler = new PayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_weijuanfukuan);
		Intent intent = getIntent();
		donation = (DonationBean) intent
				.getSerializableExtra("weijuaninfo");
		// getExtras() is null when the intent carries no extras, so the caller must always supply
		// "money".
		money = intent.getExtras().getString("money");

		titleLayout = (FrameLayout) findViewById(R.id.weijuanfukuan_title);
		viewDetailText = (TextView) findViewById(R.id.chakan);
		headText = (TextView) findViewById(R.id.head);

		objectText = (TextView) findViewById(R.id.duixiang);
		amountText = (TextView) findViewById(R.id.jine);
		dateText = (TextView) findViewById(R.id.riqi);
		payButton = (Button) findViewById(R.id.fukuan);

		ActivityStack.getInstance().add(this);

		new PayLoadThread(this).start();

		titleLayout.setOnClickListener(new FkBackClickListener(this));
		// 如果付款按钮可单击则添加单击事件
		if (payButton.isClickable()) {
			payButton.setOnClickListener(new PayClickListener(this));
		}
	}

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
