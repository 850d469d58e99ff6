package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;

import com.lorvono.data.DataRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The complaint screen: 0 no complaint about the order yet: the form shows; 1 there are: they
 * are listed (category, text, state) with the newest one's state, and the form hides.
 */
class ShenSuHandler extends Handler {
	private final ShenSuActivity activity;

	ShenSuHandler(ShenSuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.firstLayout.setVisibility(View.VISIBLE);
			activity.secondLayout.setVisibility(View.GONE);
			return;
		}
		List complaints = (List) msg.obj;
		List rows = new ArrayList();
		for (Object o : complaints) {
			DataRecord complaint = (DataRecord) o;
			rows.add(complaint.fields.get("category") + "（" + complaint.fields.get("complainttype") + "）："
					+ complaint.fields.get("content") + "  " + complaint.fields.get("status"));
		}
		activity.listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, rows));
		DataRecord newest = (DataRecord) complaints.get(0);
		activity.tipText.setText("您已提交申诉，订单号对应的申诉如下：");
		activity.messageText.setText("申诉状态：" + newest.fields.get("status"));
		activity.firstLayout.setVisibility(View.GONE);
		activity.secondLayout.setVisibility(View.VISIBLE);
	}
}
