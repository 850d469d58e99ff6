package com.lorvono.data;

import org.json.JSONObject;

import java.util.List;

/** What every record of the content store has: its id, and the image it names, if any. */
public class BasicRecord {
	public String id;
	public String image;

	BasicRecord(JSONObject json) {
		id = json.has("id") ? json.optString("id") : null;
		image = json.has("image") ? json.optString("image") : null;
	}

	/** The records of a table with these ids. */
	public static List fetchAll(List ids, String table) {
		return DataRecord.loadAll(ids, table, 0);
	}
}
