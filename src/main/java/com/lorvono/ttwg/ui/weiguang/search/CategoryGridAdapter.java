/*
 * Binds a list of Good search results into grid cells, each showing a picture, title, display
 * price and either a no-comment note or a good-rating percentage. The adapter keeps the caller's
 * goods list by reference and reads it on each call, so changes show once the caller notifies the
 * adapter. Tapping a cell's title hands that cell's Good to a CategoryGridClickListener, which
 * opens the product page through this adapter's context.
 */
package com.lorvono.ttwg.ui.weiguang.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.bean.response.QueryGoodListResponse.GoodListData.Good;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.ui.common.CopyTextView;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;

/**
 * 网格显示商品搜索结果适配器
 */
public class CategoryGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<Good> goods;
	private ImageLoader imageLoader;

 /**
  * Package-private so CategoryGridClickListener can start activities from it.
  */
 Context context;

	public CategoryGridAdapter(Context context, ArrayList<Good> goods) {
		this.context = context;
		this.goods = goods;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid draws no cells rather than failing.
		return goods != null ? goods.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end of the list gives null instead of throwing.
		return goods != null && position < goods.size() ? goods.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells keep the views they were inflated with, so every field below is set again
		// on each bind to drop values left by the previous Good.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.layout_grid_item_category_search_result, null);
		}
		ImageView productImageView = (ImageView) ViewFinder
				.findCachedView(convertView, R.id.image_view_product);
		CopyTextView titleTextView = (CopyTextView) ViewFinder
				.findCachedView(convertView, R.id.text_view_title);
		TextView displayPriceTextView = (TextView) ViewFinder
				.findCachedView(convertView, R.id.text_view_display_price);
		TextView goodQualityRateTextView = (TextView) ViewFinder
				.findCachedView(convertView,
						R.id.text_view_good_quality_rate);

		Good good = goods.get(position);
		String picUrl = good.getPicUrl();
		picUrl = FileNameHelper.appendSuffixBeforeExtension(picUrl, "296X296");
		imageLoader.DisplayImage(picUrl, productImageView,
				R.drawable.ic_ttwg_big, false);

		titleTextView.setText(good.getTitle());
		if (good.getGoodQualityRate() == 0) {
			goodQualityRateTextView.setText(context
					.getString(R.string.text_hava_no_comment));
		} else {
			goodQualityRateTextView.setText(context.getString(
					R.string.text_good_applause_rate,
					good.getGoodQualityRate())
					+ context.getString(R.string.text_sign_percent));
		}
		displayPriceTextView.setText(context.getString(R.string.text_price,
				PriceFormatter.formatPrice(good.getDisplayPrice())));

		titleTextView.setOnClickListener(new CategoryGridClickListener(this,good));
		return convertView;
	}
}
