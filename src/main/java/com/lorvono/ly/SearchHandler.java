package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.lorvono.adapter.ProductAdapter2;
import com.lorvono.bean.ProductBean;
import com.lorvono.widget.ToastUtil;
import com.lorvono.widget.extendlistview.PullToRefreshLayout;

/**
 * A page of the search screen's results is in (message 1): the grid shows them (a tap opens the
 * product), the pull ends, and when nothing was found the screen says so.
 */
class SearchHandler extends Handler {
	private final SearchActivity activity;

	SearchHandler(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		if (activity.productAdapter == null) {
			activity.productAdapter = new ProductAdapter2(activity, activity.searchResults);
			activity.gridView.setAdapter(activity.productAdapter);
			activity.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					HotItemClickListener.showGoods(activity, ((ProductBean) parent.getItemAtPosition(position)).id);
				}
			});
		} else {
			activity.productAdapter.notifyDataSetChanged();
		}
		activity.resultCount = activity.searchResults.size();
		if (activity.firstLoad) {
			activity.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		} else {
			activity.refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
		}
		if (activity.searchResults.isEmpty()) {
			ToastUtil.show(activity, activity.noResultMessage);
		}
	}
}
