/*
 * Handles the product-detail reply for ProductActivity. A non-empty reply is parsed with the
 * activity's shelfChecker and stored in detailResponse. When it succeeds and carries data, the
 * callback copies ids, status, SKU attributes and collect state onto the activity and binds the
 * detail. It then starts the shop, comment and picture loads, fills the SKU window and gives the
 * graphic-detail page its product. A missing, failed or empty reply hides the loading indicator,
 * and the reply-side failures also show a toast.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.ProductDetail;
import com.lorvono.ttwg.bean.response.ProductDetailResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

/**
 * 加载产品详情的回调。<br/>
 */
 class ProductDetailCallback2 extends HttpResponseCallback<String> {
    final ProductActivity activity;

    ProductDetailCallback2(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        activity.hideLoading();
    }

    @Override
    protected void onSuccess(String data, HttpResponse response) {
        Logger.log("--Product QUERY_DETAIL_URL data-->" + data);
        if (!TextUtils.isEmpty(data)) {
            // detailResponse is stored on the activity even when it is null or unsuccessful,
            // replacing any earlier value.
            activity.detailResponse = activity.shelfChecker.parse(data,
                                                                  ProductDetailResponse.class);
            if (activity.detailResponse != null &&
                    activity.detailResponse.isSuccess() &&
                    activity.detailResponse.getData() != null) {
                ProductDetail detail = activity.detailResponse.getData();
                // update the distributionId
                activity.distributionId = detail.getDistribId();
                // updateDistributeButtons runs only after distributionId has been set from this
                // detail.
                activity.updateDistributeButtons();
                activity.productStatus = detail.getStatus();
                ProductDetail.EleAttribute eleAttriJson = detail.getEleAttriJson();
                // skuAttributes keeps its earlier value when the detail has no element attributes.
                if (eleAttriJson != null) {
                    activity.skuAttributes = eleAttriJson.getAttrList();
                }

                activity.bindProductDetail(detail);
                if (activity.detailResponse != null)
                {
                    // The shop request uses the seller's user id from this detail.
                    activity.loadShop(detail.getUserId());
                    activity.loadComments();
                }
                // load pictures
                activity.loadPictures();
                // The SKU window receives the whole response, not only the detail.
                activity.skuWindow.showProduct(activity.detailResponse);
                activity.collected = detail.isCollect();
                // productId is overwritten with the detail's collect id.
                activity.productId = detail.getCollectId();
                // Both collect fields are set before the icon refresh. After it, the first entry
                // of detailPages is cast to GraphicDetailFragment, so that entry must be of that
                // type; it receives activity.product, not the parsed detail.
                activity.refreshCollectIcon();
                // 设置图文详情的PID
                ((GraphicDetailFragment) activity.detailPages.get(0)).setProduct(activity.product);
            } else {
                // Loading is hidden on these failure paths and in onFailure. The success path does
                // not hide it here.
                activity.hideLoading();
                ToastUtils.showToastRes(activity, R.string.toast_get_detail_fail);
            }
        } else {
            activity.hideLoading();
            ToastUtils.showToastRes(activity, R.string.toast_get_detail_fail);
        }
    }

    @Override
    protected void onFinish(HttpResponse response) {

    }
}
