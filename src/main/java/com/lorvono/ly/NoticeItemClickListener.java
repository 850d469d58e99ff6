package com.lorvono.ly;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvono.data.DataRecord;

/** A notice tapped: its page opens (Notices_detailActivity, "noticesid"). */
class NoticeItemClickListener implements AdapterView.OnItemClickListener {
	private final NoticesActivity activity;

	NoticeItemClickListener(NoticesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DataRecord notice = (DataRecord) activity.notices.get(position);
		activity.startActivity(new Intent(activity, Notices_detailActivity.class).putExtra("noticesid", notice.id));
	}
}
