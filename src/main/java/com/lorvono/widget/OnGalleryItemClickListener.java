package com.lorvono.widget;

/** Told which item of an AdGallery was clicked (its index in the gallery's data). */
public interface OnGalleryItemClickListener {
	void onItemClick(int position);
}
