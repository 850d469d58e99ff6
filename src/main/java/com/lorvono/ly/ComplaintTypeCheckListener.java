package com.lorvono.ly;

import android.widget.RadioGroup;

import com.qlq.ly.R;

/** The kind of message of the complaint screen: a complaint (投诉) or a suggestion (建议). */
class ComplaintTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	private final ShenSuActivity activity;

	ComplaintTypeCheckListener(ShenSuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.radiobutton1) {
			activity.complaintType = "投诉";
			activity.recommend = "0";
		} else {
			activity.complaintType = "建议";
			activity.recommend = "1";
		}
	}
}
