package com.lorvono.data;

import org.json.JSONObject;

/**
 * A content record under the name some screens use. Records read from the store are made as
 * ContentItem, so one is also a ContentRecord and a DataRecord.
 */
public class ContentItem extends ContentRecord {
	ContentItem(JSONObject json) {
		super(json);
	}
}
