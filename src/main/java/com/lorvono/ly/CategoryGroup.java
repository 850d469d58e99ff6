package com.lorvono.ly;

import java.util.ArrayList;
import java.util.List;

/** A group of the categories screen's list: the category and the labels under it. */
class CategoryGroup {
	CategoryItem category;
	final List children = new ArrayList();
}
