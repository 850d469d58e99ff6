package com.lorvono.ly;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvono.bean.CartItem;
import com.lorvono.util.PriceUtil;

/**
 * A quantity field of the cart: while it has the focus it is the one being typed in; when it
 * loses it, the number typed becomes the entry's quantity, kept between 1 and the stock, and the
 * postage and totals follow.
 */
class FocusChangeListener implements View.OnFocusChangeListener {
	private final ShoppingCartActivity2 activity;

	FocusChangeListener(ShoppingCartActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		EditText edit = (EditText) v;
		if (hasFocus) {
			activity.focusedEdit = edit;
			return;
		}
		// the field's tag is "group_row", the keys of its views "group-row" and a suffix
		String key = ((String) edit.getTag()).replaceFirst("_", "-");
		CartItem item = (CartItem) activity.viewsByKey.get(key + "getNumber");
		int max = ((Integer) activity.maxCountByKey.get(item.getProductId() + "_" + item.getPropertyId())).intValue();
		int quantity;
		try {
			quantity = Integer.parseInt(edit.getText().toString().trim());
		} catch (NumberFormatException e) {
			quantity = item.getBuyNumber();
		}
		if (quantity < 1) {
			quantity = 1;
			Toast.makeText(activity, "商品数量最少1件", Toast.LENGTH_SHORT).show();
		} else if (quantity > max) {
			quantity = max;
			Toast.makeText(activity, "商品数量最多" + max + "件", Toast.LENGTH_SHORT).show();
		}
		item.setBuyNumber(quantity);
		if (!edit.getText().toString().equals(quantity + "")) {
			edit.setText(quantity + "");
		}
		TextView postage = (TextView) activity.viewsByKey.get(key + "sp_sx_yf");
		if (item.getPostage() == 0) {
			postage.setText("邮费:包邮");
		} else if ("1".equals(item.getPostageType())) {
			postage.setText("邮费:" + "¥" + item.getPostage() + "(合并邮费)");
		} else if ("0".equals(item.getPostageType())) {
			postage.setText("邮费:" + "¥" + PriceUtil.multiply(item.getPostage(), quantity) + "(不合并邮费)");
		}
		if (activity.focusedEdit == edit) {
			activity.focusedEdit = null;
		}
		activity.refreshTotals();
	}
}
