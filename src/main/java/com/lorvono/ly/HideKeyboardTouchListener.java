package com.lorvono.ly;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the free space of the withdrawal screen puts the keyboard away. */
class HideKeyboardTouchListener implements View.OnTouchListener {
	private final TixianShenqingActivity activity;

	HideKeyboardTouchListener(TixianShenqingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.activityHelper.hideKeyboard();
		}
		return false;
	}
}
