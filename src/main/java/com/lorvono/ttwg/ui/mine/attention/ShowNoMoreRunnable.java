/*
 * Posted by the fragment when pull-up finds no further page; it shows a toast saying there is
 * nothing more and ends the pull indicator.
 */
package com.lorvono.ttwg.ui.mine.attention;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.qlq.ly.R;

class ShowNoMoreRunnable implements Runnable {
	final AttentionShopFragment fragment;

	ShowNoMoreRunnable(AttentionShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ToastUtils.showToastRes(fragment.getHostActivity(), R.string.text_no_more);
		fragment.listView.onRefreshComplete();
	}
}
