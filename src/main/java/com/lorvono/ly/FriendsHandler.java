package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SimpleAdapter;

import java.util.Map;

/**
 * Message 1: the friends' orders of the product are loaded; each row names the friend, when
 * and whether the friend bought it or also reviewed it (biographical 2).
 */
class FriendsHandler extends Handler {
	private final FriendsActivity activity;

	FriendsHandler(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		if (activity.orders.isEmpty()) {
			activity.loadingText.setText("还没有好友购买过这件商品");
			return;
		}
		activity.loadingText.setVisibility(View.GONE);
		for (Object o : activity.orders) {
			Map order = (Map) o;
			order.put("title", order.get("name") + "  " + order.get("mobile"));
			order.put("detail", order.get("time") + ("2".equals(order.get("biographical")) ? "  买过并评价了" : "  买过"));
		}
		activity.listView.setAdapter(new SimpleAdapter(activity, activity.orders, android.R.layout.simple_list_item_2,
				new String[] { "title", "detail" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}
}
