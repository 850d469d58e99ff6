package com.lorvono.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Moves a RefreshableListView's header after the finger lets go, from the height in arg1: what 0
 * to the height of a refresh in progress, what 1 back to hidden, a few pixels per frame.
 */
public class RefreshHandler extends Handler {
	private static final int STEP = 20;
	private static final int FRAME = 10;
	private final RefreshableListView list;

	public RefreshHandler(RefreshableListView list) {
		super(Looper.getMainLooper());
		this.list = list;
	}

	@Override
	public void handleMessage(Message msg) {
		int target = msg.what == 0 ? list.pullThreshold : 0;
		int height = msg.arg1;
		if (height > target) {
			height = Math.max(target, height - STEP);
		} else if (height < target && msg.what == 0) {
			height = target;
		}
		list.updateHeaderHeight(height);
		if (height != target) {
			sendMessageDelayed(obtainMessage(msg.what, height, 0), FRAME);
		}
	}
}
