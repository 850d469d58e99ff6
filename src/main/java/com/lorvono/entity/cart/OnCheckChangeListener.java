package com.lorvono.entity.cart;

/** Told that a cart group (a supplier) or one of its rows was checked. */
public interface OnCheckChangeListener {
	void setGroupChecked(int groupPosition);

	void setChildChecked(int groupPosition, int childPosition);
}
