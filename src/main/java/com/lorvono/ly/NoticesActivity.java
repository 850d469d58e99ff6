/*
 * List of notices whose rows are handled by NoticeItemClickListener. onCreate redirects to the
 * network error screen when offline, then binds the title bar and the list and attaches a listener
 * to each. onStart shows the loading indicator and starts LoadNoticesTask with this activity.
 * Statistics are reported on resume and pause.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.ActivityStack;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知界面
 */
public class NoticesActivity extends Activity {
	ListView noticesList;
	/**
	 * 通知列表
	 */
	List notices = new ArrayList();
	private FrameLayout titleLayout;
	/**
	 * Handler
	 */
	Handler handler = new NoticesHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_notices);
		// There is no return after the redirect, so the views are still bound when offline.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent.setClass(NoticesActivity.this, NetWorkErrorActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		titleLayout = (FrameLayout) findViewById(R.id.notices_title);
		noticesList = (ListView) findViewById(R.id.notices_list);
		titleLayout.setOnClickListener(new NoticesTitleClickListener(this));
		noticesList.setOnItemClickListener(new NoticeItemClickListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Done in onStart rather than onCreate, so the notices are loaded again each time the
		// screen becomes visible, e.g. when returning from another screen.
		ActivityStack.getInstance().showLoading(this);
		LoadNoticesTask loadNoticesTask = new LoadNoticesTask(this, (byte) 0);
		loadNoticesTask.start();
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
