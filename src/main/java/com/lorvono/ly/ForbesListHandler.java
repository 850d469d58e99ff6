package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SimpleAdapter;

/** Message 1: the sales ranking is loaded: place, name and rank, then the sales. */
class ForbesListHandler extends Handler {
	private final ForbesListActivity activity;

	ForbesListHandler(ForbesListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		activity.setProgressBarIndeterminateVisibility(false);
		if (activity.items.isEmpty()) {
			activity.loadingText.setText("暂无排名");
			return;
		}
		activity.loadingText.setVisibility(View.GONE);
		activity.listView.setAdapter(new SimpleAdapter(activity, activity.items, android.R.layout.simple_list_item_2,
				new String[] { "title", "amount" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}
}
