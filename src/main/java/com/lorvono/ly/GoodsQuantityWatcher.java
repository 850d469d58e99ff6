package com.lorvono.ly;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorvono.util.PriceUtil;
import com.lorvono.widget.ToastUtil;

/**
 * The product screen's quantity: at least 1 and at most the stock (a larger number is cut to the
 * stock, with a message); the total follows it.
 */
class GoodsQuantityWatcher implements TextWatcher {
	private final GoodsActivity activity;

	GoodsQuantityWatcher(GoodsActivity activity) {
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
		if (s.length() == 0) {
			return;
		}
		int quantity;
		try {
			quantity = Integer.parseInt(s.toString());
		} catch (NumberFormatException e) {
			quantity = 0;
		}
		int stock = (int) PriceUtil.toFloat(activity.stockText);
		if (quantity < 1) {
			activity.quantityEdit.setText("1");
			return;
		}
		if (activity.stockText != null && quantity > Math.max(stock, 1)) {
			ToastUtil.show(activity, "库存不足，最多可购买" + stock + "件");
			activity.quantityEdit.setText(String.valueOf(Math.max(stock, 1)));
			return;
		}
		activity.count = quantity;
		showTotal(activity);
	}

	/** The total of the quantity at the price of the spec picked (or the product's). */
	static void showTotal(GoodsActivity activity) {
		if (activity.count < 1) {
			activity.count = 1;
		}
		activity.totalView.setText("合计：¥" + String.format("%.2f", activity.price * activity.count));
	}
}
