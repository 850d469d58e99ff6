/*
 * Mirrors whether every shop row is selected into the host activity's select-all control on each
 * selection change; the host must be a MyAttentionActivity or the cast fails.
 */
package com.lorvono.ttwg.ui.mine.attention;

import com.lorvono.ttwg.ui.common.CheckableListAdapter;

class ProductSelectionChangeListener implements CheckableListAdapter.SelectionListener {
	final AttentionShopFragment fragment;

	ProductSelectionChangeListener(AttentionShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelectionChanged() {
		((MyAttentionActivity) fragment.getHostActivity())
				.setSelectAllState(fragment.shopAdapter.isAllSelected());
	}
}
