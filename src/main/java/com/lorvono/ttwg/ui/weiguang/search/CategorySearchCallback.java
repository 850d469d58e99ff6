/*
 * Handles the reply to a category goods query for the activity passed in: the body is parsed as a
 * QueryGoodListResponse and its goods are appended to that activity's goods list. An empty body, a
 * null or unsuccessful parse, missing data, an empty goods list or a request failure each end in
 * the activity's onLoadFinished. A usable page hides the empty view, refreshes the adapter for the
 * current list or grid mode and ends a pending pull-to-refresh. onFinish hides the loading
 * indicator.
 */
package com.lorvono.ttwg.ui.weiguang.search;

import android.text.TextUtils;
import android.view.View;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.QueryGoodListResponse;
import com.lorvono.ttwg.bean.response.QueryGoodListResponse.GoodListData.Good;

import java.util.ArrayList;

class CategorySearchCallback extends com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback<String> {

    /**
     * Activity whose package-visible fields this callback reads and changes directly, so its
     * parser, views, adapters and goods list must exist before a reply arrives.
     */
    final CategorySearchResultActivity activity;

    CategorySearchCallback(CategorySearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String content, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        QueryGoodListResponse resp = null;
        Logger.log("-----CategorySearchProduct--------" + content);
        if (!TextUtils.isEmpty(content)) {
            resp = (QueryGoodListResponse) activity.jsonParser.parse(content, QueryGoodListResponse.class);
            if (resp == null || !resp.isSuccess()) {
                activity.onLoadFinished();
            } else {
                if (resp.getData() == null) {
                    activity.onLoadFinished();
                } else {
                    // The total page count is stored before the list is checked, so it is recorded
                    // even when this page's list is empty and onLoadFinished then compares against
                    // the new value.
                    activity.totalPages = resp.getData().getTotalPage();
                    Logger.logWithTag("CategorySearchProduct", "mTotalPage=" + activity.totalPages);
                    ArrayList<Good> goods = (ArrayList<Good>) resp.getData().getList();
                    if (goods == null || goods.size() <= 0) {
                        activity.onLoadFinished();
                    } else {
                        activity.emptyLayout.setVisibility(View.GONE);
                        // Goods are appended, not replaced, so a caller that wants a fresh first
                        // page has to clear activity.goods before sending the request.
                        activity.goods.addAll(goods);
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
                    }
                }
            }
        } else {
            activity.onLoadFinished();
        }
    }

    @Override
    protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        activity.onLoadFinished();
    }

    @Override
    protected void onFinish(com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        activity.hideLoading();
    }

}
