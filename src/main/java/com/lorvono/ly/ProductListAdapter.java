package com.lorvono.ly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvono.bean.TuWenItem;

import java.util.ArrayList;
import java.util.List;

/** The parts of a product's picture-and-text description, a row each, added as they load. */
class ProductListAdapter extends BaseAdapter {
	private final Context context;
	private final List<TuWenItem> items = new ArrayList<TuWenItem>();

	ProductListAdapter(Context context) {
		this.context = context;
	}

	void addItem(TuWenItem item) {
		items.add(item);
		notifyDataSetChanged();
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
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setText(items.get(position).getContent());
		return row;
	}
}
