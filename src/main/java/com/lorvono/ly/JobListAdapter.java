package com.lorvono.ly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvono.bean.JobItem;

import java.util.ArrayList;
import java.util.List;

/** The entries of the jobs list, a row each, added as they load. */
class JobListAdapter extends BaseAdapter {
	private final Context context;
	private final List<JobItem> items = new ArrayList<JobItem>();

	JobListAdapter(Context context) {
		this.context = context;
	}

	void addItem(JobItem item) {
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
