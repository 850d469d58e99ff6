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
 * The sub-categories of the first-level category tapped in the category popup, then "查看全部"
 * (all of it). The cells are made at once, kept in BorderStyle.selectedViews by their text and
 * tagged with the first-level category's name.
 */
class SubCategoryAdapter extends BaseAdapter {
	private final List<BorderTextView> cells = new ArrayList<BorderTextView>();

	SubCategoryAdapter(IndexInfoUI activity, Context context, List<String> subCategory) {
		String parent = null;
		for (String name : BorderStyle.subItemMap.keySet()) {
			if (BorderStyle.subItemMap.get(name) == subCategory) {
				parent = name;
			}
		}
		List<String> names = new ArrayList<String>();
		if (subCategory != null) {
			names.addAll(subCategory);
		}
		names.add("查看全部");
		for (String name : names) {
			BorderTextView cell = new BorderTextView(context, true, BorderStyle.TOP);
			cell.setText(name);
			cell.setTag(parent);
			cell.setGravity(Gravity.CENTER);
			cell.setTextColor(Color.parseColor("#666666"));
			cell.setBackgroundColor(Color.parseColor(BorderStyle.selectedColor));
			cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					IndexInfoUI.dp2px(context, 40)));
			if (!"查看全部".equals(name)) {
				BorderStyle.selectedViews.put(name, cell);
			}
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
