package com.lorvono.comm;

import android.content.Context;

import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;

import java.util.List;

/** Whether the shop offers a newer version of the app than the one installed. */
public class UpdateChecker {
	private final Context context;

	public UpdateChecker(Context context) {
		this.context = context;
	}

	/**
	 * Reads the newest Android version the content store lists ("appversion") and compares its
	 * versioncode with the installed one. The call blocks.
	 */
	public boolean hasNewVersion(Context caller) {
		List records = QueryBuilder.from("Content").table("appversion").where("type", "eic", "appversion")
				.where("my.platform", "eic", "android").where("my.deleted", "=", "0")
				.orderBy("my.versioncode", "@D_N").offset(0).limit(1).list();
		if (records.isEmpty() || !(records.get(0) instanceof DataRecord)) {
			return false;
		}
		try {
			int latest = Integer.parseInt("" + ((DataRecord) records.get(0)).fields.get("versioncode"));
			return latest > DeviceUtil.getAppVersionCode(context != null ? context : caller);
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
