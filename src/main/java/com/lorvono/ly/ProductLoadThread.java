package com.lorvono.ly;

/** Loads a page of the search screen's results (ordered by field and direction, start to end). */
class ProductLoadThread extends Thread {
	private final SearchActivity activity;
	private final String field;
	private final String direction;
	private final int start;
	private final int end;

	ProductLoadThread(SearchActivity activity, String field, String direction, int start, int end) {
		this.activity = activity;
		this.field = field;
		this.direction = direction;
		this.start = start;
		this.end = end;
	}

	@Override
	public void run() {
		activity.loadProducts(field, direction, start, end);
	}
}
