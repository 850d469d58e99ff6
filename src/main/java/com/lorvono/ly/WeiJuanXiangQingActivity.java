/*
 * Shows a detail page from the guide_weijuanxiangqing layout and attaches a CloseClickListener to
 * its title area; it first opens NetWorkErrorActivity when no network is available, then binds the
 * title as usual.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.lorvono.util.NetworkUtil;
import com.qlq.ly.R;

public class WeiJuanXiangQingActivity extends Activity {
	private FrameLayout titleLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_weijuanxiangqing);
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent.setClass(WeiJuanXiangQingActivity.this,
					NetWorkErrorActivity.class);
			intent.putExtras(bundle);
			intent
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		titleLayout = (FrameLayout) findViewById(R.id.weijuanxiangqing_title);
		titleLayout.setOnClickListener(new CloseClickListener(this));
	}
}
