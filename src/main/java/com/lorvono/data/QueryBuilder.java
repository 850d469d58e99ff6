package com.lorvono.data;

/**
 * Starts a query on the content store from its content type:
 * QueryBuilder.from("Content").table("products").where(...).orderBy(...).offset(0).limit(10).list().
 * from, create, of, select and table are the same start.
 */
public class QueryBuilder extends Selection<QueryBuilder> {
	QueryBuilder(String type) {
		super(type);
	}

	@Override
	QueryBuilder self() {
		return this;
	}

	public static Source<QueryBuilder> from(String type) {
		return new Source<QueryBuilder>(new QueryBuilder(type));
	}

	public static Source<QueryBuilder> create(String type) {
		return from(type);
	}

	public static Source<QueryBuilder> of(String type) {
		return from(type);
	}

	public static Source<QueryBuilder> select(String type) {
		return from(type);
	}

	public static Source<QueryBuilder> table(String type) {
		return from(type);
	}
}
