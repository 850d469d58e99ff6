/*
 * Renders each followed product as a list row: picture, title, display price, struck-through
 * market price, sales volume, a good-comment rate line, and a select area that is visible only in
 * edit mode. Selection state lives in the inherited checkedStates array, indexed by row position.
 * Tapping the select area goes through ProductCheckListener, which flips that entry and tells the
 * selection listener. rebuildAndNotify switches edit mode for every row at once by redrawing the
 * list.
 */
package com.lorvono.ttwg.ui.mine.attention;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.bean.response.AttentionProductResponse.Data.ProductAttention;
import com.lorvono.ttwg.bean.response.AttentionProductResponse.Data.ProductAttention.ItemSimpleBO;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.ui.common.CheckableListAdapter;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;

public class AttentionProductAdapter extends CheckableListAdapter<ProductAttention> {
	/**
	 * Read by getView on every bind and changed only through rebuildAndNotify, so all rows are
	 * redrawn together.
	 */
	private boolean showEditMode;
	/**
	 * Field initializers run after the superclass constructor, so this reads the context field as
	 * the super call left it.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance(context);

	public AttentionProductAdapter(Context context,
			ArrayList<ProductAttention> items,
			SelectionListener selectionListener) {
		super(context, items, selectionListener);
	}

	@Override
	public int getCount() {
		// Null items count as an empty list, so the view asks for no rows.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end give null instead of throwing.
		return (items != null && position < items.size()) ? items.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a view is inflated only when none is offered, and findCachedView then
		// looks up the child views on it.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_list_item_attention_product, null);
		}
		CheckBox checkBox = (CheckBox) ViewFinder.findCachedView(convertView,
				R.id.check_box_select);
		ImageView imageViewProduct = (ImageView) ViewFinder.findCachedView(convertView,
				R.id.image_view_product);
		TextView textViewTitle = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_title);
		TextView textViewDisplayPrice = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_display_price);
		TextView textViewMarketPrice = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_market_price);
		TextView textViewSaleVolume = (TextView) ViewFinder.findCachedView(convertView,
				R.id.text_view_sale_volume);
		TextView textViewProductSaleNumber = (TextView) ViewFinder.findCachedView(
				convertView, R.id.text_view_product_sale_number);
		RelativeLayout relativeLayoutImageSelect = (RelativeLayout) ViewFinder.findCachedView(
				convertView, R.id.relative_layout_image_select);

		// getView reads items and checkedStates directly by position, so both must have at least
		// position+1 entries.
		final ProductAttention productAttention = items.get(position);
		ItemSimpleBO itemSimpleBO = productAttention.getItemSimpleBO();
		// The checkbox itself ignores taps and the surrounding select area handles them, so the
		// checked state changes in one place.
		checkBox.setClickable(false);
		checkBox.setChecked(checkedStates[position]);
		relativeLayoutImageSelect.setVisibility(showEditMode ? View.VISIBLE
				: View.GONE);
		// A new listener is set on every bind because recycled rows move to other positions; it
		// captures this row's position and checkbox.
		relativeLayoutImageSelect.setOnClickListener(new ProductCheckListener(
				this, checkBox, position));
		// The picture is requested with a 140X140 suffix inserted before the file extension of its
		// URL.
		imageLoader.DisplayImage(FileNameHelper.appendSuffixBeforeExtension(
				itemSimpleBO.getPicUrl(), "140X140"), imageViewProduct,
				R.drawable.product_default_home, false);
		textViewTitle.setText(itemSimpleBO.getTitle());
		textViewDisplayPrice.setText(PriceFormatter.format(itemSimpleBO
				.getDisplayPrice()));
		// setFlags replaces the whole flag set, so the existing flags are kept and
		// strike-through is added to them.
		textViewMarketPrice.getPaint().setFlags(
				textViewMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		textViewMarketPrice.setText(context.getString(
				R.string.text_fast_market_price, PriceFormatter
						.format(itemSimpleBO.getMarketPrice())));
		textViewSaleVolume.setText(context.getString(
				R.string.text_num_sold, itemSimpleBO.getSaleVolume()));

		// A null, empty or "0" rate shows the no-comment text. Any other value is formatted into
		// the rate text with the percent text appended, so "98" shows the rate for 98 followed by
		// the percent sign.
		String goodCommentRate = productAttention.getGoodCommentRate();
		if (!TextUtils.isEmpty(goodCommentRate)) {
			if ("0".equals(goodCommentRate)) {
				textViewProductSaleNumber.setText(context
						.getString(R.string.text_hava_no_comment));
			} else {
				textViewProductSaleNumber.setText(context
						.getString(R.string.text_good_applause_rate,
								goodCommentRate)
						+ context.getString(R.string.text_sign_percent));
			}
		} else {
			textViewProductSaleNumber.setText(context
					.getString(R.string.text_hava_no_comment));
		}

		return convertView;
	}

	/**
	 * Stores the edit-mode flag and redraws all rows so the select areas appear or disappear;
	 * checked states are left as they are.
	 */
	public void rebuildAndNotify(boolean showEditMode) {
		this.showEditMode = showEditMode;
		notifyDataSetChanged();
	}
}
