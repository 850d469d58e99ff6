package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SimpleAdapter;

/** Message 1: the donation ranking is loaded: place and name, then the total given. */
class ForbesHandler extends Handler {
	private final WeiJuanForbesActivity activity;

	ForbesHandler(WeiJuanForbesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		activity.setProgressBarIndeterminateVisibility(false);
		if (activity.items.isEmpty()) {
			activity.loadingText.setText("还没有人捐款");
			return;
		}
		activity.loadingText.setVisibility(View.GONE);
		activity.listView.setAdapter(new SimpleAdapter(activity, activity.items, android.R.layout.simple_list_item_2,
				new String[] { "title", "amount" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}
}
