package com.lorvono.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

/**
 * One condition of a query, a field compared with a value ("my.x" names a field of the record's
 * own data), or a group of conditions of which any one may hold (or).
 * Operators: = eic (equal ignoring case) != &lt;&gt; &lt; &lt;= &gt; &gt;= like in.
 */
public class Condition {
	final String field;
	final String op;
	final Object value;
	final Condition[] any;

	Condition(String field, String op, Object value) {
		this.field = field;
		this.op = op;
		this.value = value;
		this.any = null;
	}

	Condition(Condition[] any) {
		this.field = null;
		this.op = null;
		this.value = null;
		this.any = any;
	}

	public static Condition of(String field, String op, Object value) {
		return new Condition(field, op, value);
	}

	public static Condition or(Condition... conditions) {
		return new Condition(conditions);
	}

	JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		if (any != null) {
			JSONArray group = new JSONArray();
			for (Condition condition : any) {
				group.put(condition.toJson());
			}
			json.put("any", group);
			return json;
		}
		json.put("field", field);
		json.put("op", op);
		if (value instanceof Collection) {
			JSONArray values = new JSONArray();
			for (Object item : (Collection) value) {
				values.put(String.valueOf(item));
			}
			json.put("value", values);
		} else {
			json.put("value", String.valueOf(value));
		}
		return json;
	}
}
