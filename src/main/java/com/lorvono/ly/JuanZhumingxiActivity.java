/*
 * Lists each donation of the signed-in profile, newest first. A background thread fetches every
 * non-deleted, non-accumulated mydonation row that has a project id, then loads those projects to
 * get their names. It builds one map per donation in detailList, keyed projectname, donationmoney
 * and published. When finished, it sends message 1 to handler.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.util.MyApp;
import com.qlq.ly.R;
import com.lorvono.util.NetworkUtil;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List of the user's single donations with project name, amount and date.
 */
public class JuanZhumingxiActivity extends Activity {

	TextView loadingView;
	ListView listView;
	ArrayList detailList = new ArrayList();

	Handler handler = new JuanZhumingxiHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_jzmx);

		if (!NetworkUtil
				.isNetworkAvailable(getApplicationContext())) {
			Bundle b = new Bundle();
			Intent i = new Intent();
			b.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			i.setClass(this, NetWorkErrorActivity.class);
			i.putExtras(b);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
		loadingView = (TextView) findViewById(R.id.loading);

		listView = (ListView) findViewById(R.id.jzjlview);

		JuanZhumingxiLoader juanZhumingxiLoader = new JuanZhumingxiLoader();
		juanZhumingxiLoader.start();
	}

	private boolean loadDonationDetails() {
		List projectIds = new ArrayList();
		// Sorted by published descending ("@D"); limit(-1) is passed through as given.
		List donations = QueryBuilder.from("Content")
				.table("mydonation").where("type", "eic", "mydonation")
				.where("my.profileid", "=", MyApp.getInstance().getProfileId())
				.where("my.microdonation", "<>", "")
				.where("my.isaccumulate", "=", "0")
				.where("my.deleted", "=", "0")
				.orderBy("published", "@D").limit(-1).list();
		if (donations.size() > 0) {
			for (Object obj : donations) {
				if (obj instanceof DataRecord) {
					// One id is added per donation, so a project donated to several times appears
					// several times in projectIds.
					projectIds.add(((DataRecord) obj).properties.get("microdonation").toString());
				}
			}
		}

		// project name by project id
		Map projectNames = new HashMap();
		// Builds a lookup from project id to name; a donation whose project is not returned gets a
		// null projectname in its map.
		for (DataRecord project : (List<DataRecord>) DataRecord.loadByIds(projectIds, "microdonation", 4)) {
			projectNames.put(project.id, project.properties.get("projectname").toString());
		}

		if (donations.size() > 0) {
			for (int i = 0; i < donations.size(); i++) {
				if (donations.get(i) instanceof DataRecord) {
					DataRecord donation = (DataRecord) donations.get(i);
					HashMap item = new HashMap();
					item.put("projectname",
							(String) projectNames.get(donation.properties.get("microdonation").toString()));
					// The amount gets a leading yuan sign, so "50" becomes "¥50"; the published
					// time is followed by a success label.
					item.put("donationmoney", "¥" + donation.properties.get("donationmoney").toString());
					item.put("published", String.valueOf(donation.published) + "    捐助成功");
					detailList.add(item);
				}
			}
			return true;
		}
		// Returns true whether or not any donations were found.
		return true;
	}

	private class JuanZhumingxiLoader extends Thread {
		@Override
		public void run() {
			loadDonationDetails();
			handler.sendEmptyMessage(1);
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
