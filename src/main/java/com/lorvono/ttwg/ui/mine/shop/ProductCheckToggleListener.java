/*
 * Does the same toggle as CheckToggleListener, but for ProductListAdapter: the click flips the
 * row's box, stores the result in checkedStates, notifies the selection listener and then updates
 * the box.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.view.View;
import android.widget.CheckBox;

class ProductCheckToggleListener implements View.OnClickListener {

	final ProductListAdapter adapter;
	final CheckBox checkBox;
	final int position;

	ProductCheckToggleListener(ProductListAdapter adapter, CheckBox checkBox, int position) {
		this.adapter = adapter;
		this.checkBox = checkBox;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Boolean isChecked = !checkBox.isChecked();
		// A position past the array leaves the stored states unchanged.
		if (this.position < adapter.checkedStates.length) {
			adapter.checkedStates[position] = isChecked;
		}
		if (adapter.selectionListener != null) {
			adapter.selectionListener.onSelectionChanged();
		}
		checkBox.setChecked(isChecked);
	}
}
