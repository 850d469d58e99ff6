package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.widget.SimpleAdapter;

import com.lorvono.data.DataRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Shows the notices LoadNoticesTask found (message 1): a row each, its name and its date. */
class NoticesHandler extends Handler {
	private final NoticesActivity activity;

	NoticesHandler(NoticesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.notices.clear();
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Object record : (List) msg.obj) {
			if (record instanceof DataRecord) {
				DataRecord notice = (DataRecord) record;
				activity.notices.add(notice);
				Map<String, String> row = new HashMap<String, String>();
				row.put("name", "" + notice.fields.get("noticesname"));
				row.put("date", notice.published == null ? "" : notice.published.substring(0, 10));
				rows.add(row);
			}
		}
		activity.noticesList.setAdapter(new SimpleAdapter(activity, rows, android.R.layout.simple_list_item_2,
				new String[] { "name", "date" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}
}
