package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;

import com.lorvono.adapter.GgtVipsAdapter;
import com.lorvono.widget.extendlistview.PullToRefreshLayout;

/**
 * A member's sales: 0 refreshed, 1 a page more (or none), 2 loaded (obj: settled and frozen
 * commissions).
 */
class VipsSalesHandler extends Handler {
	private final GgtVipsToFriend activity;

	VipsSalesHandler(GgtVipsToFriend activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.adapter.notifyDataSetChanged();
			activity.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			break;
		case 1:
			activity.adapter.notifyDataSetChanged();
			activity.refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
			break;
		case 2:
			String[] sums = (String[]) msg.obj;
			activity.tcMoneyView.setText("¥" + sums[0]);
			activity.djMoneyView.setText("¥" + sums[1]);
			activity.adapter = new GgtVipsAdapter(activity, activity.vipList);
			activity.listView.setAdapter(activity.adapter);
			break;
		default:
			break;
		}
	}
}
