package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.widget.SimpleExpandableListAdapter;

import com.qlq.ly.R;

/**
 * Message 1: the commissions are loaded. Each row (childItems: date, order number and status,
 * amount) opens to its order (groupItems: consignee, order total, order name).
 */
class CommissionHandler extends Handler {
	private final CommissionAcitivity acitivity;

	CommissionHandler(CommissionAcitivity acitivity) {
		this.acitivity = acitivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		acitivity.setListAdapter(new SimpleExpandableListAdapter(acitivity, acitivity.childItems,
				R.layout.commission_group_item, new String[] { "date", "orders_no", "amount" },
				new int[] { R.id.commission_date, R.id.commission_order, R.id.commission_amount },
				acitivity.groupItems, R.layout.commission_child_item,
				new String[] { "consignee", "orderstotal", "ordername" },
				new int[] { R.id.commission_consignee, R.id.commission_total, R.id.commission_name }));
	}
}
