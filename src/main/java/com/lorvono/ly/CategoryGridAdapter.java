package com.lorvono.ly;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.lorvono.comm.BorderStyle;
import com.lorvono.widget.BorderTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the category popup's first-level categories (grid 1 to 3). The cells are made at
 * once and kept in BorderStyle.selectedViews by their text; the first row starts with the hot
 * sale entry "天天热卖".
 */
class CategoryGridAdapter extends BaseAdapter {
	private final List<BorderTextView> cells = new ArrayList<BorderTextView>();

	CategoryGridAdapter(IndexInfoUI activity, Context context, List<String> categories, int position) {
		List<String> names = new ArrayList<String>();
		if (position == 1) {
			names.add("天天热卖");
		}
		names.addAll(categories);
		for (String name : names) {
			BorderTextView cell = new BorderTextView(context, true, BorderStyle.TOP_LEFT);
			cell.setText(name);
			cell.setGravity(Gravity.CENTER);
			cell.setTextColor(Color.parseColor("#999999"));
			cell.setBackgroundColor(Color.parseColor(BorderStyle.normalColor));
			cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					IndexInfoUI.dp2px(context, 44)));
			BorderStyle.selectedViews.put(name, cell);
			cells.add(cell);
		}
	}

	@Override
	public int getCount() {
		return cells.size();
	}

	@Override
	public Object getItem(int position) {
		return cells.get(position).getText().toString();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return cells.get(position);
	}
}
