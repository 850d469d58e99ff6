/*
 * Flips the checked state of one product row when its select area is tapped, keeping
 * checkedStates, the selection listener and the visible checkbox in step.
 */
package com.lorvono.ttwg.ui.mine.attention;

import android.view.View;
import android.widget.CheckBox;

class ProductCheckListener implements View.OnClickListener {
	final AttentionProductAdapter adapter;
	final CheckBox checkBox;
	final int position;

	ProductCheckListener(AttentionProductAdapter adapter, CheckBox checkBox,
			int position) {
		this.adapter = adapter;
		this.checkBox = checkBox;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The new value comes from what the checkbox shows, which getView set from checkedStates.
		Boolean checked = !checkBox.isChecked();
		// A position past the array end leaves checkedStates unchanged, but the checkbox still
		// flips.
		if (position < adapter.checkedStates.length) {
			adapter.checkedStates[position] = checked;
		}
		if (adapter.selectionListener != null) {
			adapter.selectionListener.onSelectionChanged();
		}
		checkBox.setChecked(checked);
	}
}
