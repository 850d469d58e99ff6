package com.lorvono.util;

import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;

import java.util.List;

/**
 * Whether something new waits for the signed-in profile: a record of a kind is new when it was
 * published after the profile last saw that kind (RecordHelper.update records that).
 */
public class NoticeUtil {
	private static NoticeUtil instance;

	public static synchronized NoticeUtil getInstance() {
		if (instance == null) {
			instance = new NoticeUtil();
		}
		return instance;
	}

	/** When the profile last saw a kind, yyyy-MM-dd HH:mm:ss, or "" for never. */
	static String lastSeen(String kind) {
		return MyApp.getInstance().preferences
				.getString("seen_" + kind + "_" + MyApp.getInstance().getProfileId(), "");
	}

	static void setLastSeen(String kind, String time) {
		MyApp.getInstance().savePreference("seen_" + kind + "_" + MyApp.getInstance().getProfileId(), time);
	}

	public static boolean isNewRecord(String kind, String published) {
		return published != null && published.compareTo(lastSeen(kind)) > 0;
	}

	public static boolean hasNewMessage() {
		return hasNew("message", "messages", "my.profileid");
	}

	public static boolean hasNewComment() {
		return hasNew("comment", "comments", "my.profileid");
	}

	public static boolean hasNewOrder() {
		return hasNew("order", "orders", "my.purchases");
	}

	public static boolean hasNewDonation() {
		return hasNew("donation", "mydonation", "my.profileid");
	}

	/** Whether the newest record of the type for the profile is new. */
	private static boolean hasNew(String kind, String type, String profileField) {
		List records = QueryBuilder.from("Content").table(type).where("type", "eic", type)
				.where("my.deleted", "=", "0").where(profileField, "=", MyApp.getInstance().getProfileId())
				.orderBy("published", "@D").offset(0).limit(1).list();
		return !records.isEmpty() && records.get(0) instanceof DataRecord
				&& isNewRecord(kind, ((DataRecord) records.get(0)).published);
	}
}
