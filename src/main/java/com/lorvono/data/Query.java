package com.lorvono.data;

/**
 * Starts a query on the content store from its content type, like QueryBuilder:
 * Query.from("Content").table("alipays").where(...).list(). from, of and select are the same start.
 */
public class Query extends Selection<Query> {
	Query(String type) {
		super(type);
	}

	@Override
	Query self() {
		return this;
	}

	public static Source<Query> from(String type) {
		return new Source<Query>(new Query(type));
	}

	public static Source<Query> of(String type) {
		return from(type);
	}

	public static Source<Query> select(String type) {
		return from(type);
	}
}
