package com.lorvono.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A query on the content store, built step by step: the content type (Content, SimpleContent,
 * BigContent, Content_Count, Profile), the table (or a comma list of tables) where its records
 * are kept, conditions, order and paging; list() and its other names run it and answer the
 * records, each a DataRecord (a ProfileRecord for profiles). QueryBuilder and Query start one.
 */
public abstract class Selection<Q extends Selection<Q>> {
	final String type;
	String table;
	final List<Condition> conditions = new ArrayList<Condition>();
	final JSONArray order = new JSONArray();
	int offset;
	int limit = -1;
	int end = -1;
	int page;
	String aggregate;
	String aggregateField;
	String groupBy;
	/** After a run, how many records match in all, before offset and limit. */
	public int total;

	Selection(String type) {
		this.type = type;
	}

	abstract Q self();

	public Q where(String field, String op, Object value) {
		conditions.add(Condition.of(field, op, value));
		return self();
	}

	public Q condition(String field, String op, Object value) {
		return where(field, op, value);
	}

	public Q filter(Condition condition) {
		conditions.add(condition);
		return self();
	}

	/** Adds the conditions of a text made by DateConditionBuilder. */
	public Q dateRange(String conditionText) {
		conditions.addAll(DateConditionBuilder.parse(conditionText));
		return self();
	}

	/**
	 * Orders by a field; later calls order within earlier ones. The direction is "@A" or "@D"
	 * (also "D", "@DESC"); "_N" after it compares the values as numbers.
	 */
	public Q orderBy(String field, String direction) {
		try {
			order.put(new JSONObject().put("field", field).put("dir", direction));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return self();
	}

	public Q offset(int offset) {
		this.offset = offset;
		return self();
	}

	public Q start(int start) {
		return offset(start);
	}

	/** At most this many records; -1 for all. */
	public Q limit(int limit) {
		this.limit = limit;
		return self();
	}

	public Q count(int count) {
		return limit(count);
	}

	public Q size(int size) {
		return limit(size);
	}

	/** Records up to this position (exclusive), counted like start(); -1 for all. */
	public Q end(int end) {
		this.end = end;
		return self();
	}

	/** The page (from 1) of size() records. */
	public Q page(int page) {
		this.page = page;
		return self();
	}

	/** All matching records, no limit. */
	public Q all() {
		limit = -1;
		end = -1;
		return self();
	}

	/** The fields to answer; null for all of them. */
	public Q select(Object fields) {
		return self();
	}

	/** One record per value of groupBy(), holding the value and "count". */
	public Q count() {
		aggregate = "count";
		return self();
	}

	/** One record per value of groupBy(), holding the value and the field's sum. */
	public Q sum(String field) {
		aggregate = "sum";
		aggregateField = field;
		return self();
	}

	public Q groupBy(String field) {
		groupBy = field;
		return self();
	}

	public List list() {
		JSONObject request = new JSONObject();
		try {
			request.put("type", type);
			request.put("table", table);
			JSONArray where = new JSONArray();
			for (Condition condition : conditions) {
				where.put(condition.toJson());
			}
			request.put("conditions", where);
			request.put("order", order);
			int first = offset;
			int count = limit;
			if (page > 0 && limit > 0) {
				first = (page - 1) * limit;
			}
			if (end >= 0) {
				count = Math.max(0, end - first);
			}
			request.put("offset", first);
			request.put("limit", count);
			if (aggregate != null) {
				request.put("aggregate", aggregate);
				request.put("field", aggregateField);
				request.put("groupBy", groupBy);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		JSONObject answer = ContentStore.call("query", request);
		total = answer.optInt("total", 0);
		return DataRecord.readAll(answer.optJSONArray("records"), table, type);
	}

	public List find() {
		return list();
	}

	public List execute() {
		return list();
	}

	public List results() {
		return list();
	}

	public List fetch() {
		return list();
	}

	/**
	 * The first step of a query: the content type is known, the table comes next. Each of the
	 * names below names the table (a cache key or an index is the table its records are in).
	 */
	public static final class Source<Q extends Selection<Q>> {
		private final Q query;

		Source(Q query) {
			this.query = query;
		}

		public Q table(String table) {
			query.table = table;
			return query;
		}

		public Q from(String table) {
			return table(table);
		}

		public Q fromTable(String table) {
			return table(table);
		}

		public Q tables(String tables) {
			return table(tables);
		}

		public Q collection(String table) {
			return table(table);
		}

		public Q index(String table) {
			return table(table);
		}

		public Q cache(String table) {
			return table(table);
		}

		public Q cacheKey(String table) {
			return table(table);
		}

		public Q key(String table) {
			return table(table);
		}

		public Q join(String table) {
			return table(table);
		}

		/** The records of this content type in this table, as a plain Selection. */
		public Selection contentType(String table) {
			Plain plain = new Plain(query.type);
			plain.table = table;
			return plain;
		}
	}

	static final class Plain extends Selection<Plain> {
		Plain(String type) {
			super(type);
		}

		@Override
		Plain self() {
			return this;
		}
	}
}
