package com.lorvono.ly;

/** A top-level category of the categories screen: its name and icon. */
class CategoryItem {
	String name;
	int iconRes;

	CategoryItem(FenleiActivity activity) {
	}
}
