/*
 * Consumes the JSON reply to the order-list request from BaseOrderListFragment.loadOrders and
 * writes the results straight into that fragment's package-visible fields. A successful reply sets
 * totalPage, appends orders not already listed, refreshes and expands the list, and marks the
 * fragment loaded. onFinish hides the loading indicator and ends any pull that is still running.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.OrderResponse;
import com.lorvono.ttwg.bean.response.OrderResponse.OrderInfo;
import com.lorvono.ttwg.bean.response.OrderResponse.OrderInfo.Order;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

import java.util.List;

class OrderListCallback extends HttpResponseCallback<String> {
	/**
	 * fragment
	 */
	final BaseOrderListFragment fragment;

	OrderListCallback(BaseOrderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(String t, HttpResponse response) {
		Logger.log("----GetOrderListdata-->" + t);
		if (!TextUtils.isEmpty(t)) {
			OrderResponse orderResponse = (OrderResponse) fragment.jsonParser.parse(t, OrderResponse.class);
			if (orderResponse != null) {
				if (orderResponse.isSuccess()) {
					OrderInfo orderInfo = orderResponse.getData();
					if (orderInfo != null) {
						// totalPage is taken from every successful reply, and the next pull-up
						// checks pageNum against it.
						fragment.totalPage = orderInfo.getTotalPage();
						List<Order> datas = orderInfo.getList();
						if (datas != null && datas.size() > 0) {
							for (Order order : datas) {
								// Null entries and ids already present are skipped, so fetching
								// the same page again adds nothing.
								if (order != null)
									if (!fragment.containsOrder(order)) {
										fragment.orders.add(order);
									}
							}
							fragment.adapter.notifyDataSetChanged();
							fragment.listView.onRefreshComplete();
							fragment.expandAllGroups(fragment.adapter);
						} else {

							// Example: an empty first load passes silently and only clears the
							// flag, while an empty page on any later load shows the no-more toast.
							if (fragment.firstPageEmpty) {
								fragment.firstPageEmpty = false;
							} else {
								ToastUtils.showToast(fragment.getBaseActivity(), fragment.getBaseActivity().getString(R.string.no_any_more));
							}
						}
						// Set even when the page was empty, so lazyLoad will not fetch it again.
						fragment.loaded = true;
					}
				}
			}

		}
	}

	@Override
	protected void onFailure(HttpError error, HttpResponse response) {
		// Failure only writes the error text to tipView; onFinish clears the loading and refresh
		// state.
		fragment.tipView.setText(fragment.getBaseActivity().getString(R.string.text_network_not_force));
	}

	@Override
	protected void onFinish(HttpResponse response) {
		fragment.getBaseActivity().hideLoading();
		// Stops the pull only while it is still running, because the success path may already have
		// called onRefreshComplete.
		if (fragment.listView != null && fragment.listView.isRefreshing()) {
			fragment.listView.onRefreshComplete();
		}
	}
}
