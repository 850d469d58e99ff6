/*
 * Handles the reply to saving share information; the title, summary and link are fixed at
 * construction. On success it builds a ShareInfo with the share id returned by the server and
 * stores it in activity.shareInfo. It then shows a SharePopupWindow anchored to the container
 * view. A null or unsuccessful parse shows share_failed, and a network error shows its own toast.
 * onFinish hides loading in both cases.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.Gravity;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.ShareInfo;
import com.lorvono.ttwg.bean.response.SaveShareInfoResponse;
import com.lorvono.ttwg.ui.mine.partner.SharePopupWindow;
import com.qlq.ly.R;

/**
 * 保存分享信息结果
 *
 */
class ShareInfoCallback extends com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback<String> {

    ShareInfoCallback(ProviderShopActivity activity, String title, String summary, String link) {
        this.activity = activity;
        this.title = title;
        this.summary = summary;
        this.link = link;
    }

    // 收到响应数据
    @Override
    protected void onSuccess(String data, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        // The reply string is parsed without an emptiness check; a null parse result falls into
        // the failure branch.
        SaveShareInfoResponse result = (SaveShareInfoResponse) activity.productConverter.fromJson(data, SaveShareInfoResponse.class);
        if (result == null || !result.isSuccess()) {
            ToastUtils.showToast(activity, activity.getString(R.string.share_failed));
        } else {
            String shareId = result.getData();
            activity.shareInfo = new ShareInfo(title, summary, link, shareId);
            SharePopupWindow sharePopupWindow = new SharePopupWindow(activity,
                                                                     activity.shareInfo, activity.eventListener);
            // Gravity.BOTTOM with offsets 0 and 0 places the popup at the bottom edge of the
            // window that holds the container view.
            sharePopupWindow.showAtLocation((android.view.View) activity.findViewById(R.id.container), Gravity.BOTTOM, 0,
                                            0);
        }
    }

    // 请求失败
    @Override
    protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    // 请求结束
    @Override
    protected void onFinish(com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        activity.hideLoading();
    }

    private final ProviderShopActivity activity;
    private final String title;
    private final String summary;
    private final String link;

}
