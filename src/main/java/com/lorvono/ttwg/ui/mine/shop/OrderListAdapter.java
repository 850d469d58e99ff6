/*
 * Supplies an expandable list in which each group is an order and each child is one product item
 * from that order's supplier. Group rows show the order code, creation time, item count, pay total
 * and summed share commission, and give the arrow a GroupArrowClickListener that reads this
 * adapter's listView and orders fields. Child rows show the product picture, title, price,
 * quantity and the SKU text split into small grey labels. The orders list is held by reference, so
 * whoever owns it changes it and then calls notifyDataSetChanged.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.util.BitmapUtils;
import com.lorvono.ttwg.base.util.DateUtils;
import com.lorvono.ttwg.base.util.DensityUtil;
import com.lorvono.ttwg.bean.response.OrderResponse.OrderInfo.Order;
import com.lorvono.ttwg.bean.response.OrderResponse.OrderInfo.Order.Supplier.ProductItem;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * Package-private so GroupArrowClickListener can tell when the tapped group is the last one.
	 */
	ArrayList<Order> orders;
	PullToRefreshExpandableListView listView;

	public OrderListAdapter(Context context, ArrayList<Order> orders,
			PullToRefreshExpandableListView listView) {
		super();
		this.context = context;
		this.orders = orders;
		this.listView = listView;
	}

	@Override
	public int getGroupCount() {
		// A null list yields zero groups; the other methods index into orders without this check.
		return orders != null ? orders.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Assumes every order has a non-null supplier with a non-null item list.
		return orders.get(groupPosition).getSupplier().getItemList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return orders.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return orders.get(groupPosition).getSupplier().getItemList()
				.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, and child ids repeat in every group, which matches hasStableIds
		// returning false.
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
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		return buildGroupView(groupPosition, isExpanded, convertView, parent,
				true);
	}

	/**
	 * Public so a group row can be built outside the list; with hasExpandIndicator false, the
	 * arrow keeps whatever click listener it already had.
	 */
	public View buildGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent, boolean hasExpandIndicator) {
		// A recycled row is rebound in place, so every field below must be set on each call to
		// avoid showing a previous order's values.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_shop_order_list_item_title, null);
		}
		TextView orderCodeText = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_order_code);
		TextView orderStatusText = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_order_status);
		TextView createTimeText = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_order_create_time);
		TextView totalNumberText = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_product_total_number);
		TextView totalAmountText = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_product_total_amount);
		TextView totalEarnText = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_product_total_earn);
		TextView earnText = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_product_earn);
		final ImageView arrowView = (ImageView) ViewFinder.findCachedView(convertView,
				R.id.image_view_arrow_expand);

		Order order = orders.get(groupPosition);
		orderCodeText.setText("" + order.getId());
		createTimeText.setText(DateUtils.formatDateWithPattern(
				order.getCreateTime(), "yyyy-MM-dd HH:mm"));
		totalNumberText.setText(String.format(
				context.getString(R.string.product_total_number), order
				.getSupplier().getItemList().size()));
		totalAmountText.setText(String.format(
				context.getString(R.string.withdrawal_money_mark),
				PriceFormatter.format(order.getAmountPayTotal())));

		// Sums each item's share commission before formatting, e.g. items with 150 and 250 give
		// 400 passed to PriceFormatter.
		long commissionTotal = 0;
		List<ProductItem> itemList = orders.get(groupPosition).getSupplier()
				.getItemList();
		for (ProductItem productItem : itemList) {
			commissionTotal += productItem.getShareCommission();
		}
		int userType = App.getInstance().getAccount().getUserType();
		// User types 7 and 3 get both earning labels removed from the layout (GONE); every other
		// type sees them. The text is filled in either way.
		boolean isShopOrHigher = userType == 7 || userType == 3;
		totalEarnText
		.setVisibility(isShopOrHigher ? View.GONE : View.VISIBLE);
		earnText.setVisibility(isShopOrHigher ? View.GONE : View.VISIBLE);
		totalEarnText.setText(String.format(
				context.getString(R.string.withdrawal_money_mark),
				PriceFormatter.format(commissionTotal)));
		orderStatusText.setText(order.getOrderStatusText());

		if (hasExpandIndicator) {
			arrowView.setOnClickListener(null);
			// A new listener is made on each bind because a recycled arrow view may now stand for
			// a different group position.
			arrowView.setOnClickListener(new GroupArrowClickListener(this,
					groupPosition, arrowView));
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_shop_order_product_item, null);
		}
		ImageView productImageView = (ImageView) ViewFinder.findCachedView(convertView,
				R.id.image_view_good_pic);
		TextView itemNameText = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_item_name);
		TextView priceAndNum = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_price);
		TextView numText = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_num);
		LinearLayout colorSizeLayout = (LinearLayout) ViewFinder.findCachedView(convertView,
				R.id.linear_layout_color_size);

		List<ProductItem> productItemList = orders.get(groupPosition)
				.getSupplier().getItemList();
		// If the item list is null or too short for this position, nothing is rebound and a
		// recycled row keeps its earlier content.
		if (productItemList != null && productItemList.size() > childPosition) {
			ProductItem item = productItemList.get(childPosition);
			// The image URL gets "-140X140" added to its file name through BitmapUtils before
			// loading, with ic_ttwg_product as the placeholder.
			String imgUrl = BitmapUtils.appendSuffixToFileName(
					item.getImgUrl(), "-140X140");
			ImageLoader.getInstance(context).DisplayImage(imgUrl,
					productImageView, R.drawable.ic_ttwg_product, false);

			itemNameText.setText(item.getTitle());
			priceAndNum.setText(String.format(
					context.getString(R.string.withdrawal_money_mark),
					PriceFormatter.format(item.getSkuPrice())));
			numText.setText(String.format(
					context.getString(R.string.x_product_num),
					item.getSkuNum()));

			String colorDesc = item.getSkuText();

			// Cleared first so a recycled row does not pile up labels from earlier items.
			colorSizeLayout.removeAllViews();
			if (colorDesc != null) {
				// Braces are stripped and the rest is split on commas, e.g. "{red,XL}" becomes
				// "red" and "XL": two grey labels, each with a 5dp left margin. A null SKU text
				// leaves the layout empty.
				colorDesc = colorDesc.replace("{", "").replace("}", "");
				String[] strArray = colorDesc.split(",");

				for (int i = 0; i < strArray.length; i++) {
					TextView textView = new TextView(context);
					textView.setText(strArray[i]);

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(DensityUtil.dip2px(context, 5f), 0, 0, 0);

					textView.setTextColor(context.getResources().getColor(
							R.color.color_b8b8b8));
					textView.setLayoutParams(params);

					colorSizeLayout.addView(textView);
				}
			}
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Product rows cannot be selected; only the group rows react to taps.
		return false;
	}
}
