package com.lorvono.ly;

import android.app.Activity;
import android.view.View;

import com.qlq.ly.R;

/**
 * The title bar of a screen: a click on it (on its back button) closes the screen. On the bar
 * that BaseActivity sets up, the right button belongs to the screen, which gets its click.
 */
class TitleClickListener implements View.OnClickListener {
	private final Activity activity;
	private final View.OnClickListener screen;

	TitleClickListener(Activity activity) {
		this(activity, null);
	}

	TitleClickListener(Activity activity, View.OnClickListener screen) {
		this.activity = activity;
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		if (screen != null && v.getId() == R.id.title_right_btn) {
			screen.onClick(v);
			return;
		}
		activity.finish();
	}
}
