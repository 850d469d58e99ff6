package com.lorvono.data;

import org.json.JSONObject;

/**
 * A profile under the name some screens use. Profiles read from the store are made as Profile, so
 * one is also a ProfileRecord.
 */
public class Profile extends ProfileRecord {
	Profile(JSONObject json) {
		super(json);
	}

	public static Profile load(String value, String field, String table) {
		return (Profile) ProfileRecord.load(value, field, table);
	}
}
