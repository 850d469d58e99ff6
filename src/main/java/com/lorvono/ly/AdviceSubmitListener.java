package com.lorvono.ly;

import android.view.View;

import com.lorvono.util.MyApp;
import com.lorvono.widget.ToastUtil;

/**
 * The advice screen's send button: an empty advice is refused with a message; otherwise it is
 * stored ("advice", under the signed-in profile or "anonymous") and the screen thanks and closes.
 */
class AdviceSubmitListener implements View.OnClickListener {
	private final AdviceActivity activity;

	AdviceSubmitListener(AdviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		final String content = activity.addContent.getText().toString().trim();
		if (content.length() == 0) {
			ToastUtil.show(activity, activity.noAdviceContent);
			return;
		}
		view.setEnabled(false);
		new Thread() {
			@Override
			public void run() {
				AdviceActivity.submitAdvice(content, MyApp.getInstance().getProfileId());
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.show(activity, activity.adviceAddedSuccess);
						activity.finish();
					}
				});
			}
		}.start();
	}
}
