package com.lorvono.entity.cart;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the checked flags of the cart's groups and rows in step: checking a group checks all its
 * rows, a group is checked when all its rows are, and unchecking a row unchecks its group.
 */
public class GroupCheckState {
	private List<GroupItem> groups = new ArrayList<GroupItem>();

	public void setGroups(List groups) {
		this.groups = groups;
	}

	public void clear() {
		groups = new ArrayList<GroupItem>();
	}

	public void checkGroup(int groupPosition) {
		setGroup(groupPosition, true);
	}

	public void uncheckGroup(int groupPosition) {
		setGroup(groupPosition, false);
	}

	public void checkChild(int groupPosition, int childPosition) {
		GroupItem group = group(groupPosition);
		if (group == null) {
			return;
		}
		child(group, childPosition).setChecked(true);
		boolean all = true;
		for (ChildItem child : group.getChildren()) {
			all &= child.isChecked();
		}
		group.setChecked(all);
	}

	public void uncheckChild(int groupPosition, int childPosition) {
		GroupItem group = group(groupPosition);
		if (group == null) {
			return;
		}
		child(group, childPosition).setChecked(false);
		group.setChecked(false);
	}

	private void setGroup(int groupPosition, boolean checked) {
		GroupItem group = group(groupPosition);
		if (group == null) {
			return;
		}
		group.setChecked(checked);
		if (group.getChildren() != null) {
			for (ChildItem child : group.getChildren()) {
				child.setChecked(checked);
			}
		}
	}

	private GroupItem group(int position) {
		return position >= 0 && position < groups.size() ? groups.get(position) : null;
	}

	private static ChildItem child(GroupItem group, int position) {
		return group.getChildren().get(position);
	}
}
