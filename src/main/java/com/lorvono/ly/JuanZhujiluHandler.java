package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SimpleAdapter;

import com.lorvono.bean.DonationRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Message 1: the donations per project are loaded: the project, how often and how much was given. */
class JuanZhujiluHandler extends Handler {
	private final JuanZhujiluActivity activity;

	JuanZhujiluHandler(JuanZhujiluActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		if (activity.donationList.isEmpty()) {
			activity.loadingView.setText("您还没有捐助记录");
			return;
		}
		activity.loadingView.setVisibility(View.GONE);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Object o : activity.donationList) {
			DonationRecord record = (DonationRecord) o;
			Map<String, String> row = new HashMap<String, String>();
			row.put("title", record.projectName);
			row.put("detail", "捐助" + record.donationCount + "次，共¥" + record.donationMoney);
			rows.add(row);
		}
		activity.listView.setAdapter(new SimpleAdapter(activity, rows, android.R.layout.simple_list_item_2,
				new String[] { "title", "detail" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}
}
