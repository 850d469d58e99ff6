package com.lorvono.ly;

import android.view.View;
import android.widget.Toast;

import com.lorvono.data.DataRecord;
import com.lorvono.util.MyApp;

/**
 * Submits the complaint about the order: a category must be picked and the text written. It is
 * stored in state "待处理" and the screen then shows it.
 */
class ComplaintSubmitClickListener implements View.OnClickListener {
	private final ShenSuActivity activity;

	ComplaintSubmitClickListener(ShenSuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.submitted) {
			return;
		}
		if (activity.complaintTitle == null) {
			Toast.makeText(activity, "请选择申诉类别", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.complaintContent = activity.contentEdit.getText().toString().trim();
		if (activity.complaintContent.length() == 0) {
			Toast.makeText(activity, "请填写申诉内容", Toast.LENGTH_SHORT).show();
			return;
		}
		DataRecord complaint = DataRecord.create("complaints", null);
		complaint.fields.put("ordersid", activity.orderId);
		complaint.fields.put("profileid", MyApp.getInstance().getProfileId());
		complaint.fields.put("complainttype", activity.complaintType == null ? "投诉" : activity.complaintType);
		complaint.fields.put("category", activity.complaintTitle);
		complaint.fields.put("content", activity.complaintContent);
		complaint.fields.put("status", "待处理");
		complaint.fields.put("deleted", "0");
		complaint.save("complaints");
		activity.submitted = true;
		Toast.makeText(activity, "申诉已提交", Toast.LENGTH_SHORT).show();
		new ComplaintLoadThread(activity).start();
	}
}
