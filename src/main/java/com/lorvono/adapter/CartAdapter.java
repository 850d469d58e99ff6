package com.lorvono.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lorvono.bean.CartProduct;
import com.lorvono.bean.SupplierCart;

import java.util.List;

/**
 * The cart by supplier: a group for each SupplierCart (its name and total), its rows the
 * CartProducts of the matching list in productLists (picture, name, spec, price and quantity).
 * The handler is the cart screen's, kept for the rows' actions.
 */
public class CartAdapter extends BaseExpandableListAdapter {
	private final Context context;
	private final List supplierCarts;
	private final List productLists;
	final Handler handler;

	public CartAdapter(Context context, List supplierCarts, List productLists, Handler handler) {
		this.context = context;
		this.supplierCarts = supplierCarts;
		this.productLists = productLists;
		this.handler = handler;
	}

	@Override
	public int getGroupCount() {
		return supplierCarts.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groupPosition < productLists.size() ? ((List) productLists.get(groupPosition)).size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return supplierCarts.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((List) productLists.get(groupPosition)).get(childPosition);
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
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		view.setPadding(padding, padding, padding, padding);
		view.setTextColor(Color.BLACK);
		SupplierCart cart = (SupplierCart) getGroup(groupPosition);
		view.setText(cart.getSupplierName() + "  合计：¥" + cart.getTotalPrice());
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		RowAdapter.Row row = convertView instanceof RowAdapter.Row ? (RowAdapter.Row) convertView
				: new RowAdapter.Row(context);
		CartProduct product = (CartProduct) getChild(groupPosition, childPosition);
		row.title.setText(product.getProductName()
				+ (product.getPropertyDesc() == null || product.getPropertyDesc().length() == 0 ? ""
						: "  " + product.getPropertyDesc()));
		row.detail.setText("¥" + product.getShopPrice() + "  x" + product.getQuantity());
		if (product.getThumbnail() != null && product.getThumbnail().length() > 0) {
			com.lorvono.util.MyApp.getInstance().getImageLoader(context).displayImage(row.image,
					RowAdapter.url(product.getThumbnail()));
		} else {
			row.image.setImageDrawable(null);
		}
		return row;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
