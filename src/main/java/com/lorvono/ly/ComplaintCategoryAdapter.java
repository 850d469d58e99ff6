package com.lorvono.ly;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The complaint categories, one group each: a tap on one picks it as the complaint's category
 * (complaintTitle), and the picked one shows checked.
 */
class ComplaintCategoryAdapter extends BaseExpandableListAdapter {
	private final ShenSuActivity activity;
	private List groups = new ArrayList();

	ComplaintCategoryAdapter(ShenSuActivity activity) {
		this.activity = activity;
	}

	List getGroups() {
		return groups;
	}

	void setGroups(List groups) {
		this.groups = groups;
		notifyDataSetChanged();
	}

	private ComplaintCategoryGroup group(int groupPosition) {
		return (ComplaintCategoryGroup) groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return group(groupPosition).items.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return group(groupPosition).items.get(childPosition);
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
		final String name = group(groupPosition).category.name;
		RadioButton button = new RadioButton(activity);
		button.setTextColor(Color.BLACK);
		button.setText(name);
		button.setChecked(name.equals(activity.complaintTitle));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.complaintTitle = name;
				notifyDataSetChanged();
			}
		});
		return button;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		TextView view = new TextView(activity);
		view.setText("" + getChild(groupPosition, childPosition));
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
