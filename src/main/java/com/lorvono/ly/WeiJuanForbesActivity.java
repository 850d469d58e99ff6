/*
 * Lists items fetched off the UI thread. onCreate inflates the list layout, binds the title, list
 * and loading views, and starts a ForbesLoadThread built with this activity; a ForbesHandler is
 * created for the activity at construction. If no network is available it first opens
 * NetWorkErrorActivity, but setup still continues. The static cacheProfiles fills a map shared by
 * every instance. Pressing back sets MainActivity.skipBackNavigation before finishing.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.data.ProfileRecord;
import com.lorvono.util.NetworkUtil;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WeiJuanForbesActivity extends Activity {
	TextView loadingText = null;
	LinearLayout titleLayout = null;
	ListView listView = null;

	Handler handler = new ForbesHandler(this);
	ArrayList items;
	/**
	 * Static, so it is shared by all instances and outlives any single screen; it is only ever
	 * added to here.
	 */
	static Map profileMap = new HashMap();

	/**
	 * Parses the list under the "profile" name and stores each record's value by its key; when two
	 * records share a key, the later one wins.
	 */
	public static void cacheProfiles(final List list) {
		List prof_list = ProfileRecord.parseList(list, "profile");
		for (Iterator it = prof_list.iterator(); it.hasNext();) {
			ProfileRecord pr = (ProfileRecord) it.next();
			profileMap.put(pr.key, pr.value);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forbesviewlist);
		// onCreate does not return after starting the error screen, so the views below are still
		// bound and the load thread still starts.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent.setClass(WeiJuanForbesActivity.this,
					NetWorkErrorActivity.class);
			intent.putExtras(bundle);
			intent
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		items = new ArrayList();
		titleLayout = (LinearLayout) findViewById(R.id.title_layout);
		listView = (ListView) findViewById(R.id.table_listView);
		setProgressBarIndeterminateVisibility(true);
		loadingText = (TextView) findViewById(R.id.loading);
		new ForbesLoadThread(this).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 lets only the first press of a held key trigger this; the flag is
		// set before finish so it is already in place when the screen closes.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			MainActivity.skipBackNavigation = true;
			finish();
		}
		return super.onKeyDown(keyCode, event);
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
