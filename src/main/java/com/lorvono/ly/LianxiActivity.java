/*
 * Shows the contact-us page, hands clicks on its title view to LianxiClickListener, and reports
 * pause and resume to StatService.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.qlq.ly.R;

/**
 * 联系我们页面
 * 
 */
public class LianxiActivity extends Activity{
	private TextView titleView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_lianxi);
		titleView=(TextView)findViewById(R.id.lianxi_titile);
		titleView.setOnClickListener(new LianxiClickListener(LianxiActivity.this));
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
