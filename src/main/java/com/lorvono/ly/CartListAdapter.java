package com.lorvono.ly;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.entity.cart.ChildItem;
import com.lorvono.entity.cart.GroupItem;
import com.lorvono.util.MyApp;
import com.lorvono.util.PriceUtil;

import java.util.List;

/**
 * The cart list of ShoppingCartActivity: a group per supplier with a check box, and under it a
 * row per cart entry with its own check box, picture, name, spec, quantity and price. Checking
 * a group or a row goes to the screen (OnCheckChangeListener, OnSelectionChangeListener), and
 * then the selected entries, the count and the total are worked out again from the rows.
 */
class CartListAdapter extends BaseExpandableListAdapter {
	private final Context context;
	private final ShoppingCartActivity activity;

	CartListAdapter(Context context, ShoppingCartActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	private GroupItem group(int groupPosition) {
		return (GroupItem) activity.groupList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return activity.groupList == null ? 0 : activity.groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List children = group(groupPosition).getChildren();
		return children == null ? 0 : children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return group(groupPosition).getChildren().get(childPosition);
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
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		CheckBox box = new CheckBox(context);
		box.setTextColor(Color.BLACK);
		box.setText(group(groupPosition).getName());
		box.setChecked(group(groupPosition).isChecked());
		box.setFocusable(false);
		box.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (((CheckBox) v).isChecked()) {
					activity.setGroupChecked(groupPosition);
				} else {
					activity.setGroupUnchecked(groupPosition);
				}
				updateTotals();
			}
		});
		return box;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ChildItem child = (ChildItem) getChild(groupPosition, childPosition);
		float density = context.getResources().getDisplayMetrics().density;
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setPadding((int) (16 * density), (int) (4 * density), (int) (8 * density), (int) (4 * density));
		CheckBox box = new CheckBox(context);
		box.setChecked(child.isChecked());
		box.setFocusable(false);
		box.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (((CheckBox) v).isChecked()) {
					activity.setChildChecked(groupPosition, childPosition);
				} else {
					activity.setChildUnchecked(groupPosition, childPosition);
				}
				updateTotals();
			}
		});
		row.addView(box);
		ImageView image = new ImageView(context);
		int side = (int) (64 * density);
		row.addView(image, new LinearLayout.LayoutParams(side, side));
		MyApp.getInstance().getImageLoader(context).displayImage(image, MyApp.imageBaseUrl + child.getThumbnail());
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setPadding((int) (8 * density), 0, 0, 0);
		for (String text : new String[] { child.getName(), child.getProperty(), child.getQuantity(),
				child.getPrice() }) {
			TextView view = new TextView(context);
			view.setTextColor(Color.BLACK);
			view.setText(text);
			texts.addView(view);
		}
		row.addView(texts);
		return row;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * The selected entries, their count and total, from the checked rows; the select-all box is
	 * checked when every row is.
	 */
	void updateTotals() {
		activity.selectedIds.clear();
		activity.totalQuantity = 0;
		activity.totalPrice = 0;
		boolean all = true;
		for (int i = 0; i < getGroupCount(); i++) {
			for (int j = 0; j < getChildrenCount(i); j++) {
				ChildItem child = (ChildItem) getChild(i, j);
				if (!child.isChecked()) {
					all = false;
					continue;
				}
				int quantity = (int) number(child.getQuantity());
				activity.selectedIds.add(child.getId());
				activity.totalQuantity += quantity;
				activity.totalPrice = PriceUtil.add(activity.totalPrice,
						PriceUtil.multiply(quantity, number(child.getPrice())));
			}
		}
		activity.quantityView.setText("共计" + activity.totalQuantity + "件商品");
		activity.totalPriceView.setText("合计：¥" + activity.totalPrice);
		activity.selectAllBox.setChecked(all);
		notifyDataSetChanged();
	}

	/** The number at the end of a row's text ("数量：2", "微逛价：¥58.00"). */
	static float number(String text) {
		int start = Math.max(text.lastIndexOf('：'), text.lastIndexOf('¥')) + 1;
		return PriceUtil.parse(text.substring(start).trim());
	}
}
