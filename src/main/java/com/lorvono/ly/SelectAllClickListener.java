package com.lorvono.ly;

import android.view.View;

/**
 * The select-all box of ShoppingCartActivity: checked, every entry is selected and the totals
 * are those of the whole cart; unchecked, nothing is selected and the totals are 0.
 */
class SelectAllClickListener implements View.OnClickListener {
	private final ShoppingCartActivity activity;
	private final int allQuantity;
	private final float allPrice;

	SelectAllClickListener(ShoppingCartActivity activity, int allQuantity, float allPrice) {
		this.activity = activity;
		this.allQuantity = allQuantity;
		this.allPrice = allPrice;
	}

	@Override
	public void onClick(View v) {
		boolean checked = activity.selectAllBox.isChecked();
		activity.selectedIds.clear();
		for (int i = 0; i < activity.groupList.size(); i++) {
			if (checked) {
				activity.setGroupChecked(i);
			} else {
				activity.setGroupUnchecked(i);
			}
		}
		if (checked) {
			activity.selectedIds.addAll(activity.itemIds);
			activity.totalQuantity = allQuantity;
			activity.totalPrice = allPrice;
		} else {
			activity.totalQuantity = 0;
			activity.totalPrice = 0;
		}
		activity.quantityView.setText("共计" + activity.totalQuantity + "件商品");
		activity.totalPriceView.setText("合计：¥" + activity.totalPrice);
		activity.cartAdapter.notifyDataSetChanged();
	}
}
