package com.lorvono.util;

import android.content.Context;

import com.lorvono.comm.DeviceUtil;
import com.lorvono.data.DataRecord;

/** Starts a signed-in session: the profile's login is logged in the content store. */
public class LoginSessionUtil {
	/** Saves a login log record for the profile, on a thread of its own. */
	public static void startSession(final String profileId, Context context) {
		if (profileId == null || profileId.length() == 0) {
			return;
		}
		final String version = DeviceUtil.getVersionName(context);
		new Thread() {
			@Override
			public void run() {
				DataRecord log = DataRecord.create("lastloginlog", "");
				log.fields.put("deleted", "0");
				log.fields.put("profileid", profileId);
				log.fields.put("logintime", NetworkUtil.currentDateTime());
				log.fields.put("platform", "android " + version);
				log.save("lastloginlog,lastloginlog_" + profileId);
			}
		}.start();
	}
}
