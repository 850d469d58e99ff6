package com.lorvono.ly;

import android.view.View;
import android.widget.AdapterView;

import com.lorvono.data.DataRecord;
import com.lorvono.widget.ToastUtil;
import com.qlq.ly.R;

import java.security.SecureRandom;

/**
 * The profile screen's actions: picking a province loads its cities; grzl_bt1 saves the profile,
 * grzl_bt2 sends a code to the profile's number (needed to change the number), grzl_bt3 and the
 * title go back. The store's work runs on threads of their own and ends in the handler.
 */
class ProfileDataLoader implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	private final GerenZiliaoActivity activity;

	ProfileDataLoader(GerenZiliaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (position == activity.selectedIndex) {
			return;
		}
		activity.selectedIndex = position;
		final String province = String.valueOf(parent.getItemAtPosition(position));
		new Thread() {
			@Override
			public void run() {
				activity.handler.obtainMessage(2, GerenZiliaoActivity.queryPicklist("city", province)).sendToTarget();
			}
		}.start();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.grzl_bt1:
			if (!activity.isEnabled) {
				ToastUtil.show(activity, "请输入昵称");
				return;
			}
			new Thread() {
				@Override
				public void run() {
					GerenZiliaoActivity.saveProfile(activity);
				}
			}.start();
			break;
		case R.id.grzl_bt2:
			if (activity.mobile == null) {
				ToastUtil.show(activity, "您的帐号还没有绑定手机号码");
				return;
			}
			new Thread() {
				@Override
				public void run() {
					DataRecord session = DataRecord.create("session", "");
					session.fields.put("deleted", "0");
					session.fields.put("mobile", activity.mobile);
					session.fields.put("checkcode", String.valueOf(1000 + new SecureRandom().nextInt(9000)));
					session.fields.put("status", "modifyphone");
					session.save("session");
					activity.handler.sendEmptyMessage(5);
				}
			}.start();
			break;
		default:
			activity.finish();
			break;
		}
	}
}
