package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lorvono.widget.ToastUtil;

/**
 * The profile screen's messages: 1 the picks are loaded (the spinners are filled and set to the
 * profile's values, the actions are bound), 2 the cities of a newly picked province (obj), 3 the
 * code is wrong, 4 the profile is saved, 5 a code was sent.
 */
class GerenZiliaoHandler extends Handler {
	private final GerenZiliaoActivity activity;

	GerenZiliaoHandler(GerenZiliaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.provinceAdapter = fill(activity.provinceSpinner, activity.provinceNames, activity.province);
			activity.cityAdapter = fill(activity.citySpinner, activity.cityNames, activity.city);
			activity.yearAdapter = fill(activity.yearSpinner, activity.yearNames, activity.year);
			activity.monthAdapter = fill(activity.monthSpinner, activity.monthNames, activity.month);
			activity.dayAdapter = fill(activity.daySpinner, activity.dayNames, activity.day);
			activity.selectedIndex = activity.provinceSpinner.getSelectedItemPosition();
			activity.tipText.setText(activity.hintMessage);
			activity.provinceSpinner.setOnItemSelectedListener(activity.dataLoader);
			activity.firstButton.setOnClickListener(activity.dataLoader);
			activity.secondButton.setOnClickListener(activity.dataLoader);
			activity.thirdButton.setOnClickListener(activity.dataLoader);
			activity.titleLayout.setOnClickListener(activity.dataLoader);
			break;
		case 2:
			activity.cityNames = (String[]) msg.obj;
			activity.cityAdapter = fill(activity.citySpinner, activity.cityNames, null);
			break;
		case 3:
			ToastUtil.show(activity, "验证码错误");
			break;
		case 4:
			ToastUtil.show(activity, "个人资料已保存");
			break;
		case 5:
			ToastUtil.show(activity, "验证码已发送，请注意查收短信");
			break;
		default:
			break;
		}
	}

	/** Puts names into a spinner and selects the one equal to selected, if any. */
	private ArrayAdapter fill(Spinner spinner, String[] names, String selected) {
		ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		for (int i = 0; i < names.length; i++) {
			if (names[i] != null && names[i].equals(selected)) {
				spinner.setSelection(i);
				break;
			}
		}
		return adapter;
	}
}
