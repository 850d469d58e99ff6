/*
 * Runs the carousel's timer messages. A next-page message advances the shared currentItem, moves
 * the pager there and queues the next tick, so the loop keeps itself going. Resume restarts the
 * timer, pause is ignored, and set-index copies the position the pager reported.
 */
package com.lorvono.ttwg.ui.common;

import android.os.Handler;
import android.os.Message;

import com.lorvono.ttwg.base.util.Logger;

class AdScrollHandler extends Handler {

	final AdScrollView owner;

	AdScrollHandler(AdScrollView adScrollView) {
		owner = adScrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case AdScrollView.MSG_NEXT_PAGE:
			owner.currentItem++;
			Logger.logWithTag("AdScrollView", "mCurrentItem-->" + owner.currentItem);
			owner.viewPager.setCurrentItem(owner.currentItem);
			owner.scheduleAutoScroll(false);
			break;

		case AdScrollView.MSG_PAUSE:
			break;
		case AdScrollView.MSG_RESUME:
			owner.scheduleAutoScroll(false);
			break;
		case AdScrollView.MSG_SET_INDEX:
			owner.currentItem = msg.arg1;
			break;
		}
	}
}
