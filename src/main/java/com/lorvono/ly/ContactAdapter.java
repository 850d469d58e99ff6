package com.lorvono.ly;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * The contact list's rows: name and number, then what can be done: a friend (type 1) is
 * marked as one, a contact with an account (type 2) can be picked to add, any other (type 3)
 * can be invited.
 */
class ContactAdapter extends BaseAdapter {
	private final Context context;
	private final List items;

	ContactAdapter(GetContactListActivity activity, List items) {
		this.context = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map item = (Map) items.get(position);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		row.setPadding(padding, padding, padding, padding);
		TextView name = new TextView(context);
		name.setTextColor(Color.BLACK);
		name.setText(item.get("name") + "\n" + item.get("phonenumber"));
		row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		if ("2".equals(item.get("type"))) {
			CheckBox check = new CheckBox(context);
			check.setChecked("true".equals(item.get("flag")));
			check.setClickable(false);
			check.setFocusable(false);
			row.addView(check);
		} else {
			TextView state = new TextView(context);
			state.setTextColor(Color.parseColor("#CC3300"));
			state.setText("1".equals(item.get("type")) ? "已是好友" : "邀请");
			row.addView(state);
		}
		return row;
	}
}
