package com.lorvono.ly;

import android.view.View;

import com.lorvono.data.DataRecord;
import com.lorvono.data.ProfileRecord;
import com.lorvono.util.MyApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adds the picked contacts as friends: each one's profile is looked up by number and a friend
 * record is stored for it; the handler then gets message 2 with how many were added.
 */
class AddFriendClickListener implements View.OnClickListener {
	private final GetContactListActivity activity;

	AddFriendClickListener(GetContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final List<String> mobiles = new ArrayList<String>();
		for (Object o : activity.listItems) {
			HashMap item = (HashMap) o;
			if ("2".equals(item.get("type")) && "true".equals(item.get("flag"))) {
				mobiles.add((String) item.get("phonenumber"));
			}
		}
		new Thread() {
			@Override
			public void run() {
				String profileId = MyApp.getInstance().getProfileId();
				int added = 0;
				for (String mobile : mobiles) {
					ProfileRecord profile = ProfileRecord.find(mobile, "mobile", "profile");
					synchronized (activity.friendNames) {
						if (profile == null || activity.friendNames.containsKey(mobile)) {
							continue;
						}
						DataRecord friend = DataRecord.create("friends", "");
						friend.fields.put("deleted", "0");
						friend.fields.put("profileid", profileId);
						friend.fields.put("friendid", profile.id);
						friend.save("friends,friends_" + profileId);
						activity.friendNames.put(mobile, profile.nickname);
						added++;
					}
				}
				activity.handler.obtainMessage(2, added, 0).sendToTarget();
			}
		}.start();
	}
}
