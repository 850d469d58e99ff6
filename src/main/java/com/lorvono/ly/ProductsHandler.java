package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.lorvono.adapter.ProductAdapter2;
import com.lorvono.bean.ProductBean;
import com.lorvono.widget.extendlistview.PullToRefreshLayout;

/**
 * The new products screen: 1 the first page is in (the grid shows it), 0 there is none (the empty
 * picture and the way to shop show), 3 refresh and 4 load more (the page pageIndex loads on a
 * thread, then 5 or 6 shows it and ends the pull), 2 nothing more to load.
 */
class ProductsHandler extends Handler {
	private final NewproductsActivity activity;

	ProductsHandler(NewproductsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.loadingText.setVisibility(View.GONE);
			activity.emptyImage.setVisibility(View.VISIBLE);
			activity.gotoBuyText.setVisibility(View.VISIBLE);
			break;
		case 1:
			activity.loadingText.setVisibility(View.GONE);
			activity.refreshLayout.setVisibility(View.VISIBLE);
			activity.gridView.setVisibility(View.VISIBLE);
			activity.adapter = new ProductAdapter2(activity, activity.products);
			activity.gridView.setAdapter(activity.adapter);
			activity.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					HotItemClickListener.showGoods(activity, ((ProductBean) parent.getItemAtPosition(position)).id);
				}
			});
			break;
		case 2:
			activity.refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
			break;
		case 3:
		case 4:
			final int done = msg.what + 2;
			new Thread() {
				@Override
				public void run() {
					NewproductsActivity.loadProducts(activity, activity.pageIndex, activity.pageSize);
					sendEmptyMessage(done);
				}
			}.start();
			break;
		case 5:
		case 6:
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
			if (msg.what == 5) {
				activity.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			} else {
				activity.refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
			}
			break;
		default:
			break;
		}
	}
}
