package com.lorvono.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One record of the content store: its id, type and publishing time, and its own data ("my."
 * fields in conditions) in one map that the screens read under several names (fields, values,
 * data, props, properties). Records are kept in tables; save() writes one into each table of a
 * comma list. The int argument of the loading methods names the content kind (3 SimpleContent,
 * 4 Content); tables already tell the kinds apart, so it is not sent.
 */
public class DataRecord extends BasicRecord {
	/** The record's data. put, set and update store a value; save() sends them all. */
	public static class Fields extends HashMap<String, Object> {
		public Object set(String name, Object value) {
			return put(name, value);
		}

		public Object update(String name, Object value) {
			return put(name, value);
		}

		public Object putInt(String name, int value) {
			return put(name, value);
		}
	}

	public final Fields fields = new Fields();
	public final Fields values = fields;
	public final Fields data = fields;
	public final Fields props = fields;
	public final Fields properties = fields;
	public String type;
	public String published;
	/** The publishing time again, as the date or time of the record. */
	public String date;
	public String time;
	/** The profile id of the one who wrote the record. */
	public String authorId;
	public String pid;
	public String pname;
	public String price;
	public String description;
	public String imagestr;
	public String productsno;
	public String payTime;
	public String confirmTime;

	DataRecord(JSONObject json) {
		super(json);
		for (Iterator<String> names = json.keys(); names.hasNext();) {
			String name = names.next();
			if (!"id".equals(name)) {
				fields.put(name, value(json.opt(name)));
			}
		}
		type = text("type");
		published = text("published");
		date = published;
		time = published;
		authorId = text("author");
		pid = text("pid");
		pname = text("pname");
		price = text("price");
		description = text("description");
		imagestr = text("imagestr");
		productsno = text("productsno");
		payTime = text("paymenttime");
		confirmTime = text("confirmtime");
	}

	/** The store keeps text; a stored value is read as text, or null. */
	static Object value(Object stored) {
		if (stored == null || stored == JSONObject.NULL) {
			return null;
		}
		return stored instanceof JSONObject || stored instanceof JSONArray ? stored : stored.toString();
	}

	/** A field as text, or null when the record has none. */
	String text(String name) {
		Object value = fields.get(name);
		return value == null ? null : value.toString();
	}

	/** A new record of a type, with no id until it is saved. */
	public static DataRecord create(String type, String id) {
		return create(type, id, false, 0);
	}

	public static DataRecord create(String type, String id, boolean cached, int kind) {
		DataRecord record = new ContentItem(new JSONObject());
		record.fields.put("type", type);
		record.type = type;
		record.id = id == null || id.length() == 0 ? null : id;
		return record;
	}

	/**
	 * Stores the record in each table of a comma list. A record with no id is added and gets its
	 * id, publishing time and author from the store; one with an id has its fields replaced.
	 */
	public void save(String tables) {
		JSONObject record = new JSONObject();
		try {
			writeTo(record);
			JSONObject answer = ContentStore.call("save",
					new JSONObject().put("table", tables).put("record", record));
			JSONObject stored = answer.optJSONObject("record");
			if (stored != null) {
				id = stored.optString("id", id);
				published = stored.optString("published", published);
				for (Iterator<String> names = stored.keys(); names.hasNext();) {
					String name = names.next();
					if (!"id".equals(name)) {
						fields.put(name, value(stored.opt(name)));
					}
				}
				date = published;
				time = published;
				authorId = text("author");
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	void writeTo(JSONObject record) throws JSONException {
		for (Map.Entry<String, Object> field : fields.entrySet()) {
			Object value = field.getValue();
			record.put(field.getKey(), value == null ? JSONObject.NULL : value);
		}
		if (id != null) {
			record.put("id", id);
		}
	}

	/** The record of a table with this id; an empty record (id null) when there is none. */
	public static DataRecord load(String id, String table, int kind) {
		List records = loadAll(single(id), table, kind);
		return records.isEmpty() ? (DataRecord) read(new JSONObject(), table, null)
				: (DataRecord) records.get(0);
	}

	public static DataRecord find(String id, String table, int kind) {
		return load(id, table, kind);
	}

	public static DataRecord fetch(String id, String table, int kind) {
		return load(id, table, kind);
	}

	public static DataRecord queryById(String id, String table, int kind) {
		return load(id, table, kind);
	}

	/** The records of a table with these ids, in the table's order. */
	public static List loadAll(List ids, String table, int kind) {
		if (ids == null || ids.isEmpty()) {
			return new ArrayList();
		}
		QueryBuilder query = new QueryBuilder(null);
		query.table = table;
		return query.where("id", "in", ids).list();
	}

	public static List loadByIds(List ids, String table, int kind) {
		return loadAll(ids, table, kind);
	}

	public static List findByIds(List ids, String table, int kind) {
		return loadAll(ids, table, kind);
	}

	public static List queryByIds(List ids, String table, int kind) {
		return loadAll(ids, table, kind);
	}

	public static List fetchAll(List ids, String table, int kind) {
		return loadAll(ids, table, kind);
	}

	public static List listByField(List ids, String table, int kind) {
		return loadAll(ids, table, kind);
	}

	static List<String> single(String value) {
		List<String> values = new ArrayList<String>();
		values.add(value);
		return values;
	}

	/**
	 * The record for a stored one: profiles (in a "profile" table, or from a Profile query) are
	 * Profile objects, all others ContentItem, so each is an instance of every name the screens
	 * check for.
	 */
	static BasicRecord read(JSONObject json, String table, String type) {
		if ("Profile".equals(type) || (table != null && table.startsWith("profile"))) {
			return new Profile(json);
		}
		return new ContentItem(json);
	}

	static List readAll(JSONArray records, String table, String type) {
		List list = new ArrayList();
		if (records != null) {
			for (int i = 0; i < records.length(); i++) {
				JSONObject json = records.optJSONObject(i);
				if (json != null) {
					list.add(read(json, table, type));
				}
			}
		}
		return list;
	}
}
