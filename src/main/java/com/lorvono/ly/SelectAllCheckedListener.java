package com.lorvono.ly;

import android.widget.CompoundButton;

import java.util.HashMap;

/** Picks, or unpicks, every contact who has an account, for adding. */
class SelectAllCheckedListener implements CompoundButton.OnCheckedChangeListener {
	private final GetContactListActivity activity;

	SelectAllCheckedListener(GetContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		for (Object o : activity.listItems) {
			HashMap item = (HashMap) o;
			if ("2".equals(item.get("type"))) {
				item.put("flag", String.valueOf(isChecked));
			}
		}
		if (activity.adapter != null) {
			GetContactListActivity.notifyListChanged(activity);
		}
	}
}
