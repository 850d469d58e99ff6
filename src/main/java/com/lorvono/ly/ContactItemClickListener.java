package com.lorvono.ly;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.lorvono.util.MyApp;

import java.util.HashMap;

/**
 * A tap on a contact: one with an account is picked or unpicked for adding, one without gets an
 * SMS inviting them, with the shop's share address.
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
	private final GetContactListActivity activity;

	ContactItemClickListener(GetContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap item = (HashMap) activity.listItems.get(position);
		if ("2".equals(item.get("type"))) {
			item.put("flag", "true".equals(item.get("flag")) ? "false" : "true");
			GetContactListActivity.notifyListChanged(activity);
		} else if ("3".equals(item.get("type"))) {
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + item.get("phonenumber")));
			intent.putExtra("sms_body", "我在天天微赚购物，邀请你一起来：" + MyApp.shareUrl + "?profileid="
					+ MyApp.getInstance().getProfileId());
			activity.startActivity(intent);
		}
	}
}
