/*
 * Shows the signed-in profile's donations summed per project. A background thread runs two grouped
 * queries over the mydonation table: one counts rows and one sums donationmoney, both grouped by
 * the microdonation project id. It then loads the matching project records. Each project becomes a
 * DonationRecord in donationList and a ProjectInfo in projectList, so the two lists are filled in
 * the same order, index for index. After loading, the thread sends message 1 to handler, and only
 * then are the lists complete.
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
import com.lorvono.bean.DonationRecord;
import com.lorvono.bean.ProjectInfo;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List of the user's donation records, grouped by project, with the donation
 * count and amount per project and the project details.
 */
public class JuanZhujiluActivity extends Activity {

	TextView loadingView;
	ListView listView;
	/**
	 * Filled on the loader thread. Entry i describes the same project as entry i of projectList,
	 * because both are appended in the same loop pass.
	 */
	List donationList = new ArrayList();
	List projectList = new ArrayList();

	/**
	 * Receives message 1 from the loader thread once both lists have been filled.
	 */
	Handler handler = new JuanZhujiluHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_jzjl);
		
		// When no network is available, the error screen is started, but onCreate does not return
		// here, so the views are still bound and the loader still starts.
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

		// The queries block, so they run on this thread instead of the main thread.
		JuanZhujiluLoader juanZhujiluLoader = new JuanZhujiluLoader();
		juanZhujiluLoader.start();
		
	}

	/**
	 * Always returns true, including when every query comes back empty, which leaves both lists
	 * empty. Results that are not DataRecord are skipped. Project ids come only from the sum
	 * query, so a project is listed only when its summed rows have a non-empty microdonation id.
	 * Its count is then looked up by that same id.
	 */
	private boolean loadDonationRecords() {
		// donation count per project
		Map countMap = new HashMap();
		// Counts rows per microdonation id and stores them by id as strings; for example, three
		// donations to project "p1" give countMap an entry "p1" mapped to the count's string form.
		List countList = QueryBuilder.from("Content_Count")
				.table("mydonation").where("type", "eic", "mydonation")
				.where("my.profileid", "=", MyApp.getInstance().getProfileId())
				.where("my.deleted", "=", "0")
				.where("my.isaccumulate", "=", "0").count()
				.groupBy("my.microdonation").list();
		if (countList.size() > 0) {
			for (Object obj : countList) {
				if (obj instanceof DataRecord) {
					DataRecord dataRecord = (DataRecord) obj;
					countMap.put(dataRecord.properties.get("microdonation").toString(),
							dataRecord.properties.get("count").toString());
				}
			}
		}

		// donated amount per project
		List projectIds = new ArrayList();
		Map moneyMap = new HashMap();
		// Unlike the count query, this one also drops rows whose microdonation is empty, so every
		// collected id names a project.
		List moneyList = QueryBuilder.from("Content_Count")
				.table("mydonation").where("type", "eic", "mydonation")
				.where("my.profileid", "=", MyApp.getInstance().getProfileId())
				.where("my.deleted", "=", "0")
				.where("my.microdonation", "<>", "")
				.where("my.isaccumulate", "=", "0").sum("my.donationmoney")
				.groupBy("my.microdonation").list();
		if (moneyList.size() > 0) {
			for (Object obj : moneyList) {
				if (obj instanceof DataRecord) {
					DataRecord dataRecord = (DataRecord) obj;
					projectIds.add(dataRecord.properties.get("microdonation").toString());
					moneyMap.put(dataRecord.properties.get("microdonation").toString(),
							dataRecord.properties.get("donationmoney").toString());
				}
			}
		}

		// Loads the project records for the collected ids, with 4 passed through as given. Each id
		// appears once, because the query groups by it.
		List projects = DataRecord.loadByIds(projectIds, "microdonation", 4);
		for (int i = 0; i < projects.size(); i++) {
			if (projects.get(i) instanceof DataRecord) {
				DataRecord project = (DataRecord) projects.get(i);
				DonationRecord donation = new DonationRecord();
				donation.id = project.id;
				// The image path is appended to MyApp.imageUrlPrefix to form the full address; the
				// same value is built again for the ProjectInfo page image.
				donation.imageUrl = MyApp.imageUrlPrefix
						+ project.properties.get("pageimage").toString();
				donation.projectName = project.properties.get("projectname").toString();
				// Money and count both come from maps keyed by the project id, so a project
				// missing from either grouped result gets null for that field.
				donation.donationMoney = (String) moneyMap.get(project.id);
				donation.donationCount = (String) countMap.get(project.id);
				donationList.add(donation);

				ProjectInfo projectInfo = new ProjectInfo();
				projectInfo.setId(project.id);
				projectInfo.setBenefitName(project.properties.get("benefit_name").toString());
				projectInfo.setDonationDeadline(project.properties.get("donation_deadline").toString());
				projectInfo.setSimpleDesc(project.properties.get("simple_desc").toString());
				projectInfo.setBenefitAddress(project.properties.get("benefit_address").toString());
				projectInfo.setBenefitBirthday(project.properties.get("benefit_birthday").toString());
				projectInfo.setFinalStatus(project.properties.get("finalstatus").toString());
				projectInfo.setStatus(project.properties.get("status").toString());
				projectInfo.setDescription(project.properties.get("description").toString());
				projectInfo.setShareNum(project.properties.get("sharenum").toString());
				projectInfo.setProjectName(project.properties.get("projectname").toString());
				projectInfo.setParticipantsNum(project.properties.get("participantsnum").toString());
				projectInfo.setAlreadyAmount(project.properties.get("alreadyamount").toString());
				projectInfo.setReceiver(project.properties.get("receiver").toString());
				projectInfo.setOriginator(project.properties.get("originator").toString());
				projectInfo.setPageImage(MyApp.imageUrlPrefix
						+ project.properties.get("pageimage").toString());
				projectInfo.setTargetAmount(project.properties.get("targetamount").toString());
				projectList.add(projectInfo);
			}
		}
		return true;
	}

	/**
	 * Runs the load and then signals the handler, so message 1 always follows a finished load.
	 */
	private class JuanZhujiluLoader extends Thread {
		@Override
		public void run() {
			loadDonationRecords();
			handler.sendEmptyMessage(1);
		}
	}
	

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with StatService.onResume so the Baidu analytics page session spans exactly the
		// time the screen is visible.
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
