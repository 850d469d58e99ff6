package com.lorvono.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvono.util.MyApp;

import java.util.Map;

/** The items of an AdGallery, repeated without end so the gallery can turn on in both directions. */
public class GalleryAdapter extends BaseAdapter {
	private final AdGallery gallery;

	public GalleryAdapter(AdGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public int getCount() {
		return gallery.itemViews.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return gallery.itemViews.get(position % gallery.itemViews.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item = (View) getItem(position);
		if (item.getParent() != parent) {
			return item;
		}
		// With fewer items than the gallery lays out at once, a neighbouring position maps to an item
		// whose view stands in the gallery already. A view has one place only, so this position gets
		// a view of that item of its own, built as AdGallery.init builds the item views.
		Map map = (Map) gallery.dataList.get(position % gallery.itemViews.size());
		MyLunBoImageView copy = new MyLunBoImageView(parent.getContext());
		copy.setLayoutParams(item.getLayoutParams());
		copy.setPadding(item.getPaddingLeft(), item.getPaddingTop(), item.getPaddingRight(), item.getPaddingBottom());
		MyApp.getInstance().getImageLoader(parent.getContext()).displayImage((ImageView) copy.getContainer().getChildAt(0),
				MyApp.imageUrlPrefix + (String) map.get("productlogo"));
		copy.bindData((String) map.get("productname"), "\u00a5" + (String) map.get("market_price"),
				"\u00a5" + (String) map.get("shop_price"));
		return copy;
	}
}
