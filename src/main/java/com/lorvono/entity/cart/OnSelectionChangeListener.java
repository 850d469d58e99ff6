package com.lorvono.entity.cart;

/** Told that a cart group (a supplier) or one of its rows was unchecked. */
public interface OnSelectionChangeListener {
	void setGroupUnchecked(int groupPosition);

	void setChildUnchecked(int groupPosition, int childPosition);
}
