package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SimpleAdapter;

import java.util.Map;

/** Message 1: each donation is loaded: the project, then the amount and when it was given. */
class JuanZhumingxiHandler extends Handler {
	private final JuanZhumingxiActivity activity;

	JuanZhumingxiHandler(JuanZhumingxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		if (activity.detailList.isEmpty()) {
			activity.loadingView.setText("您还没有捐助记录");
			return;
		}
		activity.loadingView.setVisibility(View.GONE);
		for (Object o : activity.detailList) {
			Map item = (Map) o;
			item.put("detail", item.get("donationmoney") + "  " + item.get("published"));
		}
		activity.listView.setAdapter(new SimpleAdapter(activity, activity.detailList,
				android.R.layout.simple_list_item_2, new String[] { "projectname", "detail" },
				new int[] { android.R.id.text1, android.R.id.text2 }));
	}
}
