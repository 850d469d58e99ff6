/*
 * Handles the server reply to removing a product from the collection, on behalf of
 * ProductActivity. A non-empty reply is parsed with the activity's shelfChecker. On success the
 * callback clears the activity's collected flag, shows a toast, redraws the collect icon and posts
 * a state holder on the default EventBus; otherwise it shows a failure toast.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.ProductCollectResponse;
import com.lorvono.ttwg.core.EventNames;
import com.lorvono.ttwg.core.social.CollectManager;
import com.qlq.ly.R;

class CollectResultCallback implements CollectManager.CollectCallback {
    final ProductActivity activity;

    CollectResultCallback(ProductActivity activity) {this.activity = activity;}

    @Override
    public void onSuccess(String data) {
        // A null or empty reply is ignored with no toast and no state change.
        if (!TextUtils.isEmpty(data)) {
            ProductCollectResponse result = activity.shelfChecker.parse(data,
                                                                        ProductCollectResponse.class);
            // A null parse result counts as a failure, the same as isSuccess() returning false.
            if (result != null && result.isSuccess()) {

                // The flag is cleared first, so refreshCollectIcon, called after it, runs with
                // collected already false.
                activity.collected = false;
                ToastUtils.showToastRes(activity, R.string.delete_collect_success);
                activity.refreshCollectIcon();
                // A holder with state 1 and enabled false is passed to EventBus.getDefault().post.
                EventNames.StateHolder holder = new EventNames.StateHolder();
                holder.setState(1);
                holder.setEnabled(false);
                de.greenrobot.event.EventBus.getDefault().post(holder);
            } else {
                ToastUtils.showToastRes(activity, R.string.delete_collect_failure);
            }
        }
    }

    @Override
    public void onFailure(String data) {

    }
}
