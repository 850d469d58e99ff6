/*
 * Handles one page of product search results for SearchResultActivity. A non-empty reply that
 * parses into a successful QueryGoodListResponse with data sets the activity's total page count. A
 * non-empty list of goods is appended to the activity's goods, which refreshes whichever adapter
 * matches the list or grid mode and ends a pull-to-refresh in progress. Every other outcome,
 * failure included, calls onLoadFinished, and hiding the loading indicator is left to onFinish.
 */
package com.lorvono.ttwg.ui.weiguang.search;

import android.text.TextUtils;
import android.view.View;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.QueryGoodListResponse;
import com.lorvono.ttwg.bean.response.QueryGoodListResponse.GoodListData;
import com.lorvono.ttwg.bean.response.QueryGoodListResponse.GoodListData.Good;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

import java.util.ArrayList;

/**
 * 搜索结果回调
 */
class SearchResultCallback extends HttpResponseCallback<String> {

	final SearchResultActivity activity;

	SearchResultCallback(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String t, HttpResponse response) {
		Logger.log("-----SearchProduct--------" + t);
		if (!TextUtils.isEmpty(t)) {
			QueryGoodListResponse queryGoodListResponse = (QueryGoodListResponse) activity.dataRepository
					.parse(t, QueryGoodListResponse.class);
			if (queryGoodListResponse == null
					|| !queryGoodListResponse.isSuccess()) {
				activity.onLoadFinished();
			} else {
				GoodListData data = queryGoodListResponse.getData();
				if (data == null) {
					activity.onLoadFinished();
				} else {
					// The page count is stored before the list is checked, so an empty page still
					// updates it.
					activity.totalPages = data.getTotalPage();
					ArrayList<Good> tempGoods = (ArrayList<Good>) data.getList();
					if (tempGoods != null && tempGoods.size() > 0) {
						activity.emptyLayout.setVisibility(View.GONE);
						// Goods are appended, never replaced, so later pages add to earlier ones
						// and a new search's results join the old ones unless the activity clears
						// goods first.
						activity.goods.addAll(tempGoods);
						if (activity.isListMode) {
							activity.listAdapter.notifyDataSetChanged();
							if (activity.pullListView.isRefreshing()) {
								activity.pullListView.onRefreshComplete();
							}
						} else {
							activity.gridAdapter.notifyDataSetChanged();
							if (activity.pullGridView.isRefreshing()) {
								activity.pullGridView.onRefreshComplete();
							}
						}
					} else {
						activity.onLoadFinished();
					}
				}
			}
		} else {
			activity.onLoadFinished();
		}
	}

	@Override
	protected void onFailure(HttpError error, HttpResponse response) {
		activity.onLoadFinished();
	}

	@Override
	protected void onFinish(HttpResponse response) {
		activity.hideLoading();
	}

}
