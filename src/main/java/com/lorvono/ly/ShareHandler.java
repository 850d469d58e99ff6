package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.widget.SimpleAdapter;

/** Message 1: the share income is loaded; each row is a day and what sharing earned on it. */
class ShareHandler extends Handler {
	private final ShareAcitivity activity;

	ShareHandler(ShareAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		activity.listView.setAdapter(new SimpleAdapter(activity, activity.itemList,
				android.R.layout.simple_list_item_2, new String[] { "date", "amount" },
				new int[] { android.R.id.text1, android.R.id.text2 }));
	}
}
