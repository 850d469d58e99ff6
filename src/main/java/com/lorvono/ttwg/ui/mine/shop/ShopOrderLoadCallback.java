/*
 * Appends one page of shop orders per successful load. It parses the response with
 * activity.orderHelper. A non-empty page is added to activity.orders, the adapter is notified and
 * currentPage advances. An empty page first clears hasMore quietly, and only later empty loads
 * show the no-more toast. onFinish dismisses progress and ends any pull-to-refresh that is
 * showing.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.text.TextUtils;

import com.lorvono.ttwg.bean.response.OrderResponse;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.qlq.ly.R;

import java.util.ArrayList;

/**
 * 加载订单分页回调对象
 */
class ShopOrderLoadCallback extends com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback<String> {
	final ShopOrderActivity activity;

	ShopOrderLoadCallback(ShopOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String responseText, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
		// Null or empty text takes the response_fail toast branch, and no parse is attempted.
		if (!TextUtils.isEmpty(responseText)) {
			OrderResponse ret = activity.orderHelper.parse(responseText,
					OrderResponse.class);
			if (ret != null && ret.isSuccess()) {
				OrderResponse.OrderInfo info = ret.getData();
				// A successful response with null data shows nothing and leaves the paging state
				// unchanged.
				if (info != null) {
					ArrayList<OrderResponse.OrderInfo.Order> pageOrders = info.getList();
					if (pageOrders != null && pageOrders.size() > 0) {
						activity.orders.addAll(pageOrders);
						activity.adapter.notifyDataSetChanged();
						// currentPage advances only after a non-empty page, so a failed or empty
						// load leaves the page number as it was.
						activity.currentPage += 1;
					} else {
						// Example: with hasMore true, the first empty page sets it to false
						// without a toast, and a second empty page finds it false and shows
						// no_any_more.
						if (activity.hasMore) {
							activity.hasMore = false;
						} else {
							ToastUtils.showToastRes(activity, R.string.no_any_more);
						}
					}
				}
			} else {
				ToastUtils.showToastRes(activity, R.string.return_data_empty);
			}
		} else {
			// 请求操作失败
			ToastUtils.showToastRes(activity, R.string.response_fail);
		}
	}

	@Override
	protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error,
					 com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
		ToastUtils.showToastRes(activity, R.string.text_network_not_force);
	}

	@Override
	protected void onFinish(com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
		activity.dismissProgress();
		// The refresh is completed only if one is showing, so a plain page load leaves the list's
		// refresh state alone.
		if (activity.listView.isRefreshing()) {
			activity.listView.onRefreshComplete();
		}
	}
}
