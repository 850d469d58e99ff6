package com.lorvono.ly;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories screen's list: a row (icon and name) per category group, its labels under it.
 * Tapping a category row searches the products of the category of that name (SearchActivity,
 * "keywords").
 */
class CategoryAdapter extends BaseExpandableListAdapter {
	private final FenleiActivity activity;
	private List groups = new ArrayList();

	CategoryAdapter(FenleiActivity activity) {
		this.activity = activity;
	}

	List getGroups() {
		return groups;
	}

	void setGroups(List groups) {
		this.groups = groups;
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((CategoryGroup) groups.get(groupPosition)).children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((CategoryGroup) groups.get(groupPosition)).children.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final CategoryItem category = ((CategoryGroup) groups.get(groupPosition)).category;
		int padding = (int) (10 * activity.getResources().getDisplayMetrics().density);
		LinearLayout row = new LinearLayout(activity);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(padding, padding, padding, padding);
		ImageView icon = new ImageView(activity);
		icon.setImageResource(category.iconRes);
		int side = (int) (40 * activity.getResources().getDisplayMetrics().density);
		row.addView(icon, new LinearLayout.LayoutParams(side, side));
		TextView name = new TextView(activity);
		name.setText(category.name);
		name.setTextColor(Color.BLACK);
		name.setTextSize(16);
		name.setPadding(padding, 0, 0, 0);
		row.addView(name);
		row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("keywords", category.name);
				activity.startActivity(new Intent(activity, SearchActivity.class).putExtras(bundle));
			}
		});
		return row;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		TextView label = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		label.setText((String) getChild(groupPosition, childPosition));
		return label;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
