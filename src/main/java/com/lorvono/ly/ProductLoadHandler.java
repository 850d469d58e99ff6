package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.lorvono.adapter.ProductGridAdapter;
import com.lorvono.widget.extendlistview.PullToRefreshLayout;

import java.util.Map;

/**
 * Shows the factory sale screen's loads. 1, the first load: its first four entries turn in the
 * gallery (kept in galleryList), the rest fill the grid. 0, after a refresh or a load more: the
 * page just loaded is added to the grid and the pull ends.
 */
class ProductLoadHandler extends Handler {
	static final int GALLERY_SIZE = 4;
	private final FactorySaleActivity activity;

	ProductLoadHandler(FactorySaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.galleryList.clear();
			activity.gridList.clear();
			for (int i = 0; i < activity.productList.size(); i++) {
				(i < GALLERY_SIZE ? activity.galleryList : activity.gridList).add(activity.productList.get(i));
			}
			activity.adGallery.init(activity, activity.galleryList, activity.dotLayout,
					activity.getResources().getDisplayMetrics().widthPixels);
			activity.productAdapter = new ProductGridAdapter(activity, activity.gridList);
			activity.productGridView.setAdapter(activity.productAdapter);
			activity.productGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					HotItemClickListener.showGoods(activity, (String) ((Map) parent.getItemAtPosition(position)).get("id"));
				}
			});
		} else if (msg.what == 0) {
			activity.gridList.addAll(activity.productList);
			if (activity.productAdapter != null) {
				activity.productAdapter.notifyDataSetChanged();
			}
			if (activity.firstLoad) {
				activity.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			} else {
				activity.refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}
}
