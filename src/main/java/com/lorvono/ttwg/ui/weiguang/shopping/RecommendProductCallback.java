/*
 * Receives a page of recommended products for ProviderShopActivity. The page is appended to
 * recommendProducts, and that list is handed to productAdapter. It records totalPages from the
 * reply. For a load-more request it schedules MSG_LOAD_DONE 100 ms later and clears loadingMore.
 * onFinish hides loading and sends MSG_EMPTY_LIST after every request, whether it succeeded or
 * failed.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.RecommendProductList;
import com.lorvono.ttwg.bean.response.RecommendProductResponse;

/**
 * 处理查询推荐商品结果的回调.
 *
 */
class RecommendProductCallback extends com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback<String> {

    RecommendProductCallback(ProviderShopActivity activity) {this.activity = activity;}

    // 收到响应数据
    @Override
    protected void onSuccess(String data, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        Logger.logWithTag("QUERY_SHOP_PRODUCT", "data-->" + data);
        RecommendProductResponse recommend = (RecommendProductResponse) activity.productConverter.fromJson(data, RecommendProductResponse.class);
        if (recommend != null && recommend.isSuccess()) {
            RecommendProductList ret = recommend.getData();
            if (ret != null) {
                activity.totalPages = ret.getTotalPage();
                if (ret.getList() != null) {
                    // addAll appends rather than replaces, so each page adds to the products
                    // already loaded.
                    activity.recommendProducts.addAll(ret.getList());
                    activity.productAdapter.setProducts(activity.recommendProducts);
                }
                // loadingMore is reset only here, inside the successful path with non-null data.
                if (activity.loadingMore) {
                    activity.handler.sendEmptyMessageDelayed(ProviderShopActivity.MSG_LOAD_DONE, 100L);
                    activity.loadingMore = false;
                }
            }
        }
    }

    // 请求失败
    @Override
    protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
    }

    // 请求结束
    @Override
    protected void onFinish(com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        activity.hideLoading();
        activity.handler.sendEmptyMessage(ProviderShopActivity.MSG_EMPTY_LIST);
    }

    private final ProviderShopActivity activity;
}
