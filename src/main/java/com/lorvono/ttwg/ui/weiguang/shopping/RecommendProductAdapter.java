/*
 * Feeds a list whose first row is a container for three views supplied from outside and whose
 * other rows show recommended products. setProducts puts a null placeholder at index 0, so product
 * positions start at 1 and getView builds row 0 from the attached views instead of from list data.
 * The three setters must be called before row 0 is first drawn, because getView reads those views
 * without a null check. Tapping a product's description opens its detail page through
 * RecommendClickListener.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.bean.response.RecommendProduct;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.ui.common.AdGridView;
import com.lorvono.ttwg.ui.common.AdScrollView;
import com.lorvono.ttwg.ui.common.CopyTextView;
import com.lorvono.ttwg.ui.common.ShopTitleView;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendProductAdapter extends BaseAdapter {
	/**
	 * Package-visible so that RecommendClickListener can start an activity from it.
	 */
	Context context;

	private LayoutInflater inflater;

	private ArrayList<RecommendProduct> products;

	private static final int TYPE_OTHER = 0;

	private static final int TYPE_PRODUCT = 1;

	private static final int TYPE_DEFAULT = 2;

	private AdScrollView headerView;

	private AdGridView footerView;

	private ShopTitleView bottomView;

	public RecommendProductAdapter(Context context) {
		products = new ArrayList<RecommendProduct>();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * A null list is ignored and the current rows stay. Otherwise the rows are replaced, with
	 * index 0 reserved for the header row.
	 */
	public void setProducts(List<RecommendProduct> products) {
		if (products != null) {
			this.products.clear();
			this.products.add(null);
			this.products.addAll(products);
			notifyDataSetChanged();
		}
	}

	public void setHeaderView(AdScrollView headerView) {
		this.headerView = headerView;
	}

	public void setFooterView(AdGridView footerView) {
		this.footerView = footerView;
	}

	public void setBottomView(ShopTitleView bottomView) {
		this.bottomView = bottomView;
	}

	@Override
	public int getCount() {
		// Counts the placeholder too, so after setProducts with three products this returns 4.
		// Before any setProducts call it returns 0.
		return products != null ? products.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		if (products != null && position < products.size()) {
			return products.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// There are two view types, 0 and 1; the constant whose value is 2 serves here as the
		// count.
		return TYPE_DEFAULT;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? TYPE_OTHER : TYPE_PRODUCT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		View view = convertView;
		// Views are recycled per type, so a reused view already has the layout that matches its
		// row.
		if (view == null) {
			int layoutId = 0;
			switch (type) {
			case TYPE_OTHER:
				layoutId = R.layout.layout_list_item_other_weiguang;
				break;
			case TYPE_PRODUCT:
				layoutId = R.layout.layout_list_item_product_weiguang;
				break;
			default:
				layoutId = R.layout.layout_list_item_product_weiguang;
			}
			view = inflater.inflate(layoutId, null);
		}
		if (position == 0) {
			ViewGroup container = (ViewGroup) ViewFinder.findCachedView(view, R.id.linear_layout_container_other);
			// The container is filled only once, and a recycled row 0 keeps its children. Each
			// view is first detached from any earlier parent, because a view can have only one
			// parent and addView throws otherwise.
			if (container.getChildCount() == 0) {
				ViewParent v = headerView.getParent();
				if (v != null) {
					((ViewGroup) v).removeView(headerView);
				}
				container.addView(headerView, 0);
				v = footerView.getParent();
				if (v != null) {
					((ViewGroup) v).removeView(footerView);
				}
				container.addView(footerView);
				v = bottomView.getParent();
				if (v != null) {
					((ViewGroup) v).removeView(bottomView);
				}
				container.addView(bottomView);
			}
		} else {
			ImageView productImageView = (ImageView) ViewFinder.findCachedView(view, R.id.image_view_product);
			CopyTextView descriptionView = (CopyTextView) ViewFinder.findCachedView(view, R.id.text_view_description);
			TextView currentPriceView = (TextView) ViewFinder.findCachedView(view, R.id.text_view_current_price);
			TextView originalPriceView = (TextView) ViewFinder.findCachedView(view, R.id.text_view_original_price);
			// The position indexes products directly, because index 0 holds the placeholder.
			RecommendProduct product = products.get(position);
			// The picture URL passes through FileNameHelper with the "640X280" suffix before it is
			// loaded into the image view.
			ImageLoader.getInstance(context).DisplayImage(
					FileNameHelper.appendSuffixBeforeExtension(product.getAdPicUrl(), "640X280"), productImageView,
					R.drawable.ic_good_full_screen, false);
			descriptionView.setText(product.getTitle());
			currentPriceView.setText(PriceFormatter.format(product.getDisplayPrice()));
			originalPriceView.setText(context.getString(R.string.text_price,
					PriceFormatter.format(product.getMarketPrice())));
			// Strike-through is added to the paint's flags, so the market price is drawn crossed
			// out and still smooth.
			originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			// Only the description text opens the product page; this code sets no listener on the
			// image.
			descriptionView.setOnClickListener(new RecommendClickListener(this, product));
		}
		return view;
	}

}
