package com.lorvono.ly;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.bean.OrderItem;
import com.lorvono.data.DataRecord;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The return screen: 0 the order has no return request: the form shows, a row per product with
 * the quantity to return (minus, plus) and a box to return it; 1 it has: the newest request's
 * state and reason show with the list of requests, and the form hides.
 */
class RefundHandler extends Handler {
	private final TuiHuoActivity activity;

	RefundHandler(TuiHuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.layoutFive.setVisibility(View.GONE);
			activity.layoutThree.setVisibility(View.VISIBLE);
			activity.layoutFour.setVisibility(View.VISIBLE);
			activity.submitButton.setVisibility(View.VISIBLE);
			activity.canSubmit = true;
			activity.productListView.setAdapter(new ProductRows());
			break;
		case 1:
			DataRecord newest = (DataRecord) activity.pendingOrders.get(0);
			activity.statusLabel = "" + newest.fields.get("status");
			activity.reasonText = "" + newest.fields.get("reason");
			String message = (String) activity.statusMessages.get(activity.statusLabel);
			activity.warningText.setText(message != null ? message : "亲,您的退货申请状态为" + activity.statusLabel);
			activity.warningLine1.setText("退货原因：" + activity.reasonText);
			activity.warningLine2.setText("申请时间：" + newest.published);
			List rows = new ArrayList();
			for (Object o : activity.pendingOrders) {
				DataRecord request = (DataRecord) o;
				rows.add(request.published + "  " + request.fields.get("products") + "  " + request.fields.get("status"));
			}
			activity.refundListView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, rows));
			activity.layoutFive.setVisibility(View.VISIBLE);
			activity.layoutThree.setVisibility(View.GONE);
			activity.layoutFour.setVisibility(View.GONE);
			activity.submitButton.setVisibility(View.GONE);
			activity.canSubmit = false;
			break;
		default:
			break;
		}
	}

	/** A row per product of the order; its buttons and box go to the screen's onItemAction. */
	private class ProductRows extends BaseAdapter {
		@Override
		public int getCount() {
			return activity.orderItems.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.orderItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			OrderItem item = (OrderItem) getItem(position);
			final LinearLayout row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.VERTICAL);
			TextView name = new TextView(activity);
			name.setTextColor(Color.BLACK);
			name.setText(item.productName + "  x" + item.amount + "  ¥" + item.subtotal);
			row.addView(name);
			View quantity = LayoutInflater.from(activity).inflate(R.layout.car_guide_account, row, false);
			String typed = (String) activity.quantityMap.get("" + position);
			((EditText) quantity.findViewById(R.id.et01)).setText(typed != null ? typed : "1");
			row.addView(quantity);
			CheckBox box = new CheckBox(activity);
			box.setId(R.id.th_tx5);
			box.setText("退此商品");
			box.setChecked(activity.agreeChecked);
			row.addView(box);
			View.OnClickListener action = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.onItemAction(row, position, v.getId());
				}
			};
			quantity.findViewById(R.id.btjian).setOnClickListener(action);
			quantity.findViewById(R.id.btjia).setOnClickListener(action);
			box.setOnClickListener(action);
			return row;
		}
	}
}
