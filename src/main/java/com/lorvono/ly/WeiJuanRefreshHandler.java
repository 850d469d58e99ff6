package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;

import com.lorvono.adapter.WeiJuanAdapter;
import com.lorvono.widget.ToastUtil;

import java.util.List;

/**
 * Message 1: a page of projects (obj) from position arg1. The first page replaces the list,
 * later ones are added to it; the pull header or footer then goes back.
 */
class WeiJuanRefreshHandler extends Handler {
	private final WeiJuanActivity activity;

	WeiJuanRefreshHandler(WeiJuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		List projects = (List) msg.obj;
		if (msg.arg1 == 0) {
			activity.hotList.clear();
		} else if (projects.isEmpty()) {
			activity.page--;
			ToastUtil.show(activity, "没有更多项目了");
		}
		activity.hotList.addAll(projects);
		if (activity.hotAdapter == null) {
			activity.hotAdapter = new WeiJuanAdapter(activity, activity.hotList);
			activity.hotGridView.setAdapter(activity.hotAdapter);
		} else {
			activity.hotAdapter.notifyDataSetChanged();
		}
		activity.refreshView.onHeaderRefreshComplete();
		activity.refreshView.onFooterRefreshComplete();
	}
}
