package com.lorvono.ly;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorvono.data.DataRecord;
import com.lorvono.util.PriceUtil;

/**
 * A spec option picked on the product screen (the group's id is the spec's index): it is
 * marked, and once every spec is picked the "product_property" record of the option of the last
 * spec gives the price and the stock.
 */
class GoodsSpecCheckedListener implements RadioGroup.OnCheckedChangeListener {
	private final GoodsActivity activity;

	GoodsSpecCheckedListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < group.getChildCount(); i++) {
			RadioButton button = (RadioButton) group.getChildAt(i);
			button.setTextColor(button.getId() == checkedId ? Color.RED : -6710887);
		}
		RadioButton checked = (RadioButton) group.findViewById(checkedId);
		if (checked == null) {
			return;
		}
		activity.specValues[group.getId()] = checked.getText().toString();
		if (!specPicked(activity)) {
			return;
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < activity.specCount; i++) {
			text.append(activity.specNames.get(i)).append("：").append(activity.specValues[i]).append(" ");
		}
		activity.selectedSpecText = text.toString().trim();
		final DataRecord property = matching(activity);
		if (property == null) {
			return;
		}
		activity.selectedOption = property.id;
		activity.price = PriceUtil.toFloat("" + property.fields.get("shop"));
		activity.priceView.setText("¥" + String.format("%.2f", activity.price));
		new Thread() {
			@Override
			public void run() {
				final String stock = GoodsLoadThread.stock(activity.positions, property.id, activity.stockText);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.stockText = stock;
						activity.accountAllView.setText("库存" + stock + "件");
					}
				});
			}
		}.start();
		GoodsQuantityWatcher.showTotal(activity);
	}

	/** Whether an option of every spec of the product is picked. */
	static boolean specPicked(GoodsActivity activity) {
		for (int i = 0; i < activity.specCount; i++) {
			if (activity.specValues[i] == null || activity.specValues[i].length() == 0) {
				return false;
			}
		}
		return true;
	}

	/** The product's spec record of the option picked in its last spec, or null. */
	private static DataRecord matching(GoodsActivity activity) {
		int last = activity.specCount - 1;
		for (Object record : activity.specList) {
			if (record instanceof DataRecord) {
				DataRecord property = (DataRecord) record;
				if (activity.specNames.get(last).equals("" + property.fields.get("propertyname"))
						&& activity.specValues[last].equals("" + property.fields.get("propertyvalue"))) {
					return property;
				}
			}
		}
		return null;
	}
}
