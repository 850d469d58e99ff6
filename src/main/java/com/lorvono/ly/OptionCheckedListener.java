package com.lorvono.ly;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A spec value picked on the flash sale product (the group's id is the spec's index): it is kept
 * for the order, marked, and the amount shows again with it.
 */
class OptionCheckedListener implements RadioGroup.OnCheckedChangeListener {
	private final Robsingle_detailActivity activity;

	OptionCheckedListener(Robsingle_detailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton picked = (RadioButton) group.findViewById(checkedId);
		if (picked == null || !picked.isChecked()) {
			return;
		}
		for (int i = 0; i < group.getChildCount(); i++) {
			// -3394816 is the red of prices, -6710887 the grey of the other values
			((RadioButton) group.getChildAt(i)).setTextColor(group.getChildAt(i) == picked ? -3394816 : -6710887);
		}
		activity.optionTexts[group.getId()] = picked.getText().toString();
		StringBuilder selected = new StringBuilder();
		for (int i = 0; i < activity.optionCount; i++) {
			if (activity.optionTexts[i].length() > 0) {
				selected.append(selected.length() > 0 ? " " : "").append(activity.optionTexts[i]);
			}
		}
		activity.selectedText = selected.toString();
		Robsingle_detailActivity.markSelectedFlag(activity);
		activity.refreshHandler.sendEmptyMessage(0);
	}
}
