package com.lorvono.entity.cart;

import java.util.HashSet;
import java.util.Set;

/**
 * Which rows of the cart are checked, by position: a row is checked when it was checked itself
 * or its whole group was, and not unchecked since.
 */
public class ChildCheckState {
	private final Set<Integer> groups = new HashSet<Integer>();
	private final Set<String> children = new HashSet<String>();
	private final Set<String> unchecked = new HashSet<String>();

	public void clear() {
		groups.clear();
		children.clear();
		unchecked.clear();
	}

	public void checkGroup(int groupPosition) {
		groups.add(groupPosition);
		removeRows(children, groupPosition);
		removeRows(unchecked, groupPosition);
	}

	public void uncheckGroup(int groupPosition) {
		groups.remove(groupPosition);
		removeRows(children, groupPosition);
		removeRows(unchecked, groupPosition);
	}

	public void checkChild(int groupPosition, int childPosition) {
		children.add(key(groupPosition, childPosition));
		unchecked.remove(key(groupPosition, childPosition));
	}

	public void uncheckChild(int groupPosition, int childPosition) {
		children.remove(key(groupPosition, childPosition));
		if (groups.contains(groupPosition)) {
			unchecked.add(key(groupPosition, childPosition));
		}
	}

	/** Whether the row is checked. */
	public boolean isChecked(int groupPosition, int childPosition) {
		String key = key(groupPosition, childPosition);
		return children.contains(key) || (groups.contains(groupPosition) && !unchecked.contains(key));
	}

	private static String key(int groupPosition, int childPosition) {
		return groupPosition + ":" + childPosition;
	}

	private static void removeRows(Set<String> keys, int groupPosition) {
		String prefix = groupPosition + ":";
		for (java.util.Iterator<String> it = keys.iterator(); it.hasNext();) {
			if (it.next().startsWith(prefix)) {
				it.remove();
			}
		}
	}
}
