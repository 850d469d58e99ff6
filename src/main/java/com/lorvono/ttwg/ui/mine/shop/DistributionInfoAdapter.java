/*
 * Adapts the fragment's DistributionInfo records to rows of the shop product layout, binding each
 * row from the record's nested product. A row shows a thumbnail, a formatted price, the title,
 * sales and stock counts, an underlined share link and a check box. Selection is kept in the
 * inherited checkedStates array, indexed by position, not in the recycled views.
 * CheckToggleListener writes to that array, and getView reads it back each time a row is bound. A
 * row whose record or product is null is returned without being bound.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.bean.response.GetDistributionResponse;
import com.lorvono.ttwg.bean.response.GetDistributionResponse.PageInfo.DistributionInfo;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.ui.common.CheckableListAdapter;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;

public class DistributionInfoAdapter extends CheckableListAdapter<GetDistributionResponse.PageInfo.DistributionInfo> {

	public DistributionInfoAdapter(Context context, ArrayList<GetDistributionResponse.PageInfo.DistributionInfo> items,
	                        SelectionListener listener) {
		super(context, items, listener);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// An out-of-range position returns null instead of throwing.
		return items != null && items.size() > position ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is inflated only when the list has no recycled view to reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(
					context).inflate(R.layout.layout_list_item_shop_product, null);
		}
		CheckBox checkBox = (CheckBox) ViewFinder.findCachedView(convertView, R.id.check_box_select);
		ImageView productImageView = (ImageView) ViewFinder.findCachedView(convertView, R.id.image_view_product);
		TextView titleTextView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_product_title);
		TextView priceTextView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_product_price);
		TextView shareTextView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_product_share);
		TextView saleNumberTextView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_product_sale_number);
		RelativeLayout imageSelectLayout = (RelativeLayout) ViewFinder.findCachedView(convertView, R.id.relative_layout_image_select);
		// The row is read directly from items, so position must be below items.size().
		final DistributionInfo distributionInfo = items.get(position);
		if (distributionInfo != null) {
			final DistributionInfo.Product product = distributionInfo.getItemSalesBO();
			if (product != null) {
				
				String fileName = product.getPicUrl();
				// The picture URL gets the 140X140 suffix through FileNameHelper before it is
				// loaded; product_default_home is passed to the loader as well.
				fileName = FileNameHelper.appendSuffixBeforeExtension(fileName, "140X140");
				ImageLoader.getInstance(context).DisplayImage(fileName,
						productImageView,
						R.drawable.product_default_home, false);
				priceTextView.setText(context.getString(R.string.withdrawal_money_mark,
						PriceFormatter.format(product.getDisplayPrice())));
				titleTextView.setText(product.getTitle());
				// Sales and stock are joined by two spaces into a single line of text.
				int saleVolume = product.getSaleVolume();
				int inventoryNum = product.getInventoryNum();
				//销量  库存
				saleNumberTextView.setText(context.getString(
						R.string.product_detail_sale, saleVolume) + "  " + context.getString(
						R.string.product_detail_stock, inventoryNum));

				shareTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
				shareTextView.getPaint().setAntiAlias(true);
				// Each bind attaches a new listener in place of the one a recycled view still
				// carries, so the share link always opens this row's product.
				shareTextView.setOnClickListener(null);
				shareTextView.setOnClickListener(new DistributionShareListener(this, distributionInfo));
				// Taps on the box itself are disabled and toggling goes through the image layout.
				// The box is reset from checkedStates on every bind, because a recycled view may
				// still show another row's state.
				checkBox.setClickable(false);
				checkBox.setChecked(checkedStates[position]);
				imageSelectLayout.setOnClickListener(new CheckToggleListener(this, checkBox, position));
			}
		}
		return convertView;
	}

}
