package com.lorvono.ly;

/** A category of complaint the complaint screen offers (商品类, 公司类 ...). */
class ComplaintCategory {
	final ShenSuActivity activity;
	String name;

	ComplaintCategory(ShenSuActivity activity) {
		this.activity = activity;
	}
}
