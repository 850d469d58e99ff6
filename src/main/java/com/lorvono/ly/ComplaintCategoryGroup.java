package com.lorvono.ly;

import java.util.ArrayList;
import java.util.List;

/** A group of the complaint categories list: its category and the lines under it. */
class ComplaintCategoryGroup {
	ComplaintCategory category;
	List items = new ArrayList();
}
