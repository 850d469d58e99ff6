package com.lorvono.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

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
		return (View) getItem(position);
	}
}
