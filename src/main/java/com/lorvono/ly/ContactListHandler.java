package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorvono.widget.ToastUtil;

import java.util.HashMap;

/**
 * The contact list's messages: 1 the contacts are sorted and shown, 2 the picked contacts were
 * added as friends (arg1 how many).
 */
class ContactListHandler extends Handler {
	private final GetContactListActivity activity;

	ContactListHandler(GetContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.loadingText.setVisibility(View.GONE);
			activity.adapter = new ContactAdapter(activity, activity.listItems);
			activity.contactListView.setAdapter(activity.adapter);
			break;
		case 2:
			for (Object o : activity.listItems) {
				HashMap item = (HashMap) o;
				if ("true".equals(item.get("flag"))) {
					item.put("type", "1");
					item.remove("flag");
				}
			}
			GetContactListActivity.notifyListChanged(activity);
			ToastUtil.show(activity, msg.arg1 > 0 ? "已添加" + msg.arg1 + "位好友" : "请选择要添加的好友");
			break;
		default:
			break;
		}
	}
}
