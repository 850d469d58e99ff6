package com.lorvono.data;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A content record; attributes holds its data as text, as it was read from the store. */
public class ContentRecord extends DataRecord {
	public final Map<String, String> attributes = new HashMap<String, String>();

	ContentRecord(JSONObject json) {
		super(json);
		for (Map.Entry<String, Object> field : fields.entrySet()) {
			attributes.put(field.getKey(), field.getValue() == null ? null : field.getValue().toString());
		}
	}

	public static ContentRecord create(String type, String id, boolean cached, int kind) {
		return (ContentRecord) DataRecord.create(type, id, cached, kind);
	}

	public static ContentRecord load(String id, String table, int kind) {
		return (ContentRecord) DataRecord.load(id, table, kind);
	}
}
