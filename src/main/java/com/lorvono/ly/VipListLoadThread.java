package com.lorvono.ly;

import com.lorvono.bean.VipsInfo;
import com.lorvono.data.DataRecord;
import com.lorvono.data.ProfileRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the shopping group's members from start to end (newest first) into vipList and vipMap;
 * the handler then gets message 2.
 */
class VipListLoadThread extends Thread {
	private final GgtVips activity;
	private final int start;
	private final int end;

	VipListLoadThread(GgtVips activity, int start, int end) {
		this.activity = activity;
		this.start = start;
		this.end = end;
	}

	@Override
	public void run() {
		List<String> ids = new ArrayList<String>();
		for (Object o : QueryBuilder.from("Content").table("myrelation").where("type", "eic", "myrelation")
				.where("my.deleted", "=", "0").where("my.reltypeid", "=", "1")
				.where("my.PROFILEID", "=", MyApp.getInstance().getProfileId()).orderBy("published", "@D")
				.offset(start).limit(end - start).list()) {
			ids.add(String.valueOf(((DataRecord) o).fields.get("relprofileid")));
		}
		List members = new ArrayList();
		List<ProfileRecord> profiles = ProfileRecord.load(ids, "profile");
		for (String id : ids) {
			for (ProfileRecord profile : profiles) {
				if (id.equals(profile.id)) {
					VipsInfo info = new VipsInfo();
					info.setId(profile.id);
					info.setName("null".equals(profile.nickname) || profile.nickname.length() == 0 ? profile.mobile
							: profile.nickname);
					info.setHeadUrl("null".equals(profile.headImage) ? "" : MyApp.imageUrlPrefix + profile.headImage);
					members.add(info);
				}
			}
		}
		activity.handler.obtainMessage(2, members).sendToTarget();
	}
}
