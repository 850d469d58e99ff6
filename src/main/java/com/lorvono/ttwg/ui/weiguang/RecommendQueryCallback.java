/*
 * Handles each recommended-products response for MicroShoppingFragment, appending the returned
 * page to the fragment's list and re-pushing that list to the adapter on success or failure. On
 * completion it hides the loading dialog and ends any pull-to-refresh.
 */
package com.lorvono.ttwg.ui.weiguang;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.RecommendProductList;
import com.lorvono.ttwg.bean.response.RecommendProductResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

class RecommendQueryCallback extends HttpResponseCallback<String> {

    MicroShoppingFragment fragment;

    RecommendQueryCallback(MicroShoppingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response) {
        Logger.logWithTag("QUERY_RECOMMEND_PRODUCT", "data-->" + data);
        RecommendProductResponse productResponse = (RecommendProductResponse) fragment.recommendParser.parse(data, RecommendProductResponse.class);
        // totalPages and the list change only when the response parses, reports success and has
        // data; otherwise the current rows are re-pushed unchanged.
        if (productResponse != null && productResponse.isSuccess()) {
            RecommendProductList productList = productResponse.getData();
            if (productList != null) {
                fragment.totalPages = productList.getTotalPage();
                if (productList.getList() != null) {
                    fragment.recommendProducts.addAll(productList.getList());
                }

                // The scroll is delayed 100 ms and loadingMore cleared, so only a load started by
                // pull-up scrolls.
                if (fragment.loadingMore) {
                    // 需要在列表真正加载完成后, 再滚动
                    fragment.handler.sendEmptyMessageDelayed(MicroShoppingFragment.MSG_SCROLL_TO_NEW, 100);
                    fragment.loadingMore = false;
                }
            }
        }
        // Runs on every success path so the adapter sees the appended page behind its leading
        // placeholder.
        fragment.productAdapter.setProducts(fragment.recommendProducts);
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        fragment.productAdapter.setProducts(fragment.recommendProducts);
    }

    @Override
    protected void onFinish(HttpResponse response) {
        // hideLoading runs even when showProgress was false and no dialog was shown.
        fragment.getBaseActivity().hideLoading();
        if (fragment.refreshList.isRefreshing()) {
            fragment.refreshList.onRefreshComplete();
        }
    }
}
