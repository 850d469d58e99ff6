package com.lorvono.ly;

import com.lorvono.widget.OnGalleryItemClickListener;

import java.util.Map;

/** A product of the factory sale gallery tapped: its product screen opens. */
class AdGalleryItemClickListener implements OnGalleryItemClickListener {
	private final FactorySaleActivity activity;

	AdGalleryItemClickListener(FactorySaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		if (position < activity.galleryList.size()) {
			HotItemClickListener.showGoods(activity, (String) ((Map) activity.galleryList.get(position)).get("id"));
		}
	}
}
