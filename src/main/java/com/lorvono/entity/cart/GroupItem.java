package com.lorvono.entity.cart;

import java.util.List;

/** One group of the cart list: a supplier and its rows. */
public class GroupItem {
	private String name;
	private boolean checked;
	private List<ChildItem> children;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public List<ChildItem> getChildren() {
		return children;
	}

	public void setChildren(List<ChildItem> children) {
		this.children = children;
	}
}
