/*
 * Keeps the fragment's bottom bar in step after each toggle. The select-all button shows a checked
 * or an empty circle depending on whether every row is selected. The off button is enabled only
 * while at least one row is selected.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.graphics.drawable.Drawable;

import com.lorvono.ttwg.ui.common.CheckableListAdapter;
import com.qlq.ly.R;

class SelectionChangeListener implements CheckableListAdapter.SelectionListener {

	final ShopProductFragment fragment;

	SelectionChangeListener(ShopProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelectionChanged() {
		Drawable drawable;
		drawable = fragment.getBaseActivity().getResources().getDrawable(
				fragment.adapter.isAllSelected() ? R.drawable.ic_attention_check_on
						: R.drawable.white_circle);
		if (drawable != null) {
			// Bounds must be set before setCompoundDrawables, which draws the drawable at its
			// existing bounds.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			fragment.selectAllButton.setCompoundDrawables(drawable,
					null, null, null);
		}
		fragment.offProductButton.setEnabled(!fragment.adapter.isNoneSelected());

	}
}
