package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

/** Shows the sales detail GoodsProfileLoadThread loaded: a group a month (its sum), its records under it. */
class GoodsProfileHandler extends Handler {
	private final GoodsProfileAcitivity activity;

	GoodsProfileHandler(GoodsProfileAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Object[] loaded = (Object[]) msg.obj;
		activity.groupList = (List) loaded[0];
		activity.childList = (ArrayList) loaded[1];
		activity.setListAdapter(new SimpleExpandableListAdapter(activity, activity.groupList,
				android.R.layout.simple_expandable_list_item_2, new String[] { "month", "sum" },
				new int[] { android.R.id.text1, android.R.id.text2 }, activity.childList,
				android.R.layout.simple_list_item_2, new String[] { "amount", "date" },
				new int[] { android.R.id.text1, android.R.id.text2 }));
	}
}
