package com.lorvono.ly;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorvono.bean.CartItem;

/**
 * Follows the typing in the cart's quantity field that has the focus: a number from 1 to the
 * stock becomes the entry's quantity at once and the totals follow. Texts set by the plus and
 * minus buttons (no focus) are left to them.
 */
class QuantityWatcher implements TextWatcher {
	private final ShoppingCartActivity2 activity;

	QuantityWatcher(ShoppingCartActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (activity.focusedEdit == null || !activity.focusedEdit.hasFocus()
				|| activity.focusedEdit.getText() != s) {
			return;
		}
		String key = ((String) activity.focusedEdit.getTag()).replaceFirst("_", "-");
		CartItem item = (CartItem) activity.viewsByKey.get(key + "getNumber");
		int max = ((Integer) activity.maxCountByKey.get(item.getProductId() + "_" + item.getPropertyId())).intValue();
		int quantity;
		try {
			quantity = Integer.parseInt(s.toString().trim());
		} catch (NumberFormatException e) {
			return;
		}
		if (quantity >= 1 && quantity <= max) {
			item.setBuyNumber(quantity);
			activity.refreshTotals();
		}
	}
}
