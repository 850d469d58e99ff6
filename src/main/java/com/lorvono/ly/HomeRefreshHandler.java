package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;

import com.lorvono.adapter.ProductAdapter;

import java.util.List;

/**
 * Swaps a reloaded list into the home screen: message 2 the daily picks (ttjx), 1 "guess you
 * like" (cnxh); obj is the list.
 */
class HomeRefreshHandler extends Handler {
	private final HomeActivity activity;

	HomeRefreshHandler(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2) {
			activity.ttjxProducts.clear();
			activity.ttjxProducts.addAll((List) msg.obj);
			if (activity.hotAdapter == null) {
				activity.hotAdapter = new ProductAdapter(activity, activity, activity.ttjxProducts);
				activity.hotList.setAdapter(activity.hotAdapter);
			} else {
				activity.hotAdapter.notifyDataSetChanged();
			}
		} else if (msg.what == 1) {
			activity.cnxhProducts.clear();
			activity.cnxhProducts.addAll((List) msg.obj);
			if (activity.newAdapter == null) {
				activity.newAdapter = new ProductAdapter(activity, activity, activity.cnxhProducts);
				activity.newList.setAdapter(activity.newAdapter);
				activity.newList.setOnItemClickListener(new HotItemClickListener(activity));
			} else {
				activity.newAdapter.notifyDataSetChanged();
			}
		}
	}
}
