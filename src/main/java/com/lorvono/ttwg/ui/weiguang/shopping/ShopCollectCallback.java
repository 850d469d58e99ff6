/*
 * Handles the reply to adding the shop to the collection list. Both callbacks hide loading first.
 * On success it sets collected, stores the returned collectId, refreshes the collect view, shows a
 * toast and posts a StateHolder with state 2 and enabled true. Error code 240001 gets the
 * already-collected toast; every other failure, including an empty reply or a null parse, gets
 * collect_failure. onFailure only hides loading.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.ShopCollectResponse;
import com.lorvono.ttwg.core.EventNames;
import com.lorvono.ttwg.core.social.CollectManager;
import com.qlq.ly.R;

/**
 * 添加店铺收藏响应处理
 *
 */
class ShopCollectCallback implements CollectManager.CollectCallback {

    ShopCollectCallback(ProviderShopActivity activity) {this.activity = activity;}

    @Override
    public void onSuccess(String data) {
        activity.hideLoading();
        if (TextUtils.isEmpty(data)) {
            ToastUtils.showToastRes(activity, R.string.collect_failure);
            return;
        }
        ShopCollectResponse response = (ShopCollectResponse) activity.productConverter.fromJson(data, ShopCollectResponse.class);
        if (response == null || !response.isSuccess()) {
            // 240001 表示已收藏
            if (response != null && response.getErrorCode() == 240001) {
                ToastUtils.showToastRes(activity, R.string.text_already_collect);
            } else {
                ToastUtils.showToastRes(activity, R.string.collect_failure);
            }
        } else {
            activity.collected = true;
            // collectId is overwritten with the value from this reply each time a collect
            // succeeds.
            activity.collectId = response.getData();
            activity.updateCollectView();
            ToastUtils.showToastRes(activity, R.string.collect_success);
            EventNames.StateHolder holder = new EventNames.StateHolder();
            holder.setState(2);
            holder.setEnabled(true);
            de.greenrobot.event.EventBus.getDefault().post(holder);
        }
    }

    @Override
    public void onFailure(String error) {
        activity.hideLoading();
    }

    final ProviderShopActivity activity;
}
