/*
 * Sales-detail screen with an expandable list: onCreate shows the total amount passed in the
 * goodsprofrofit extra and wires the title click, while onStart registers the activity and starts
 * GoodsProfileLoadThread. Because onStart runs each time the screen becomes visible, the loader
 * runs again on every return.
 */
package com.lorvono.ly;

import android.app.ExpandableListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.util.ConfigLoader;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.ActivityStack;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsProfileAcitivity extends ExpandableListActivity {
	
	private TextView totalView;
	private FrameLayout titleLayout;

	List groupList = new ArrayList();
	ArrayList childList = new ArrayList();
	List detailList = new ArrayList();
	String profit;

	Handler profileHandler = new GoodsProfileHandler(this);

	// 仅在需要时加载一次佣金配置
	static void loadCommissionConfig() {
		if (BaseActivity.needSync) {
			ConfigLoader.getInstance().load("commission,deductpercentage", "goods", "in");
			BaseActivity.needSync = false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_goodsprofile);
		// With no network the error screen is started, and the rest of onCreate still runs.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			Bundle bundle = new Bundle();
			Intent networkErrorIntent = new Intent();
			bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			networkErrorIntent.setClass(this, NetWorkErrorActivity.class);
			networkErrorIntent.putExtras(bundle);
			networkErrorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(networkErrorIntent);
		}
		// The extras must be present; the amount string is shown exactly as given, with no
		// formatting.
		String totalAmount = getIntent().getExtras().getString("goodsprofrofit");

		titleLayout = (FrameLayout) findViewById(R.id.mingxi_title);
		totalView = (TextView) findViewById(R.id.tv1);

		totalView.setText("总销售金额：" + totalAmount);

		titleLayout.setOnClickListener(new GoodsProfileTitleClickListener(this));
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

	@Override
	protected void onStart() {
		super.onStart();
		ActivityStack.getInstance().add(this);
		new GoodsProfileLoadThread(this, (byte) 0).start();
	}
}
