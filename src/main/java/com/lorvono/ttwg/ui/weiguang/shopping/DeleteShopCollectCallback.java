/*
 * Handles the reply to removing the shop from the collection list in ProviderShopActivity. Both
 * callbacks hide loading first. A successfully parsed reply clears collected, refreshes the
 * collect view, shows a toast and posts a StateHolder with state 2 and enabled false. An empty or
 * unsuccessful reply shows the failure toast. onFailure only hides loading and shows no message.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.DeleteShopCollectResponse;
import com.lorvono.ttwg.core.EventNames;
import com.lorvono.ttwg.core.social.CollectManager;
import com.qlq.ly.R;

/**
 * 删除店铺收藏响应处理
 *
 */
class DeleteShopCollectCallback implements CollectManager.CollectCallback {

    DeleteShopCollectCallback(ProviderShopActivity activity) {this.activity = activity;}

    @Override
    public void onSuccess(String data) {
        activity.hideLoading();
        if (TextUtils.isEmpty(data)) {
            ToastUtils.showToastRes(activity, R.string.delete_collect_failure);
            return;
        }
        // A null parse result counts as failure on the next line.
        DeleteShopCollectResponse response = (DeleteShopCollectResponse) activity.productConverter.fromJson(data, DeleteShopCollectResponse.class);
        boolean success = response != null && response.isSuccess();
        if (success) {
            activity.collected = false;
            activity.updateCollectView();
            ToastUtils.showToastRes(activity, R.string.delete_collect_success);
            EventNames.StateHolder holder = new EventNames.StateHolder();
            holder.setState(2);
            holder.setEnabled(false);
            de.greenrobot.event.EventBus.getDefault().post(holder);
        } else {
            ToastUtils.showToastRes(activity, R.string.delete_collect_failure);
        }
    }

    @Override
    public void onFailure(String error) {
        activity.hideLoading();
    }

    final ProviderShopActivity activity;
}
