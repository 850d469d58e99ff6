/*
 * Handles the reply to a request to collect a product. A successful JSON reply marks the
 * activity's product as collected, stores the returned id, refreshes the collect icon, shows a
 * toast and broadcasts the change on the EventBus. A reply that parses to a failure shows a
 * failure toast. An empty reply or an onFailure call shows nothing.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.ProductCollectResponse;
import com.lorvono.ttwg.core.EventNames;
import com.lorvono.ttwg.core.social.CollectManager;
import com.qlq.ly.R;

import de.greenrobot.event.EventBus;

class ProductCollectCallback
    implements CollectManager.CollectCallback
{
    ProductCollectCallback(ProductActivity productactivity)
    {
        activity = productactivity;
    }

    @Override
    public void onFailure(String result)
    {
    }

    @Override
    public void onSuccess(String result)
    {
        if(!TextUtils.isEmpty(result))
        {
            // The reply is parsed through the activity's shelfChecker, and a null parse result is
            // treated the same as a response that reports failure.
            ProductCollectResponse response = (ProductCollectResponse)activity.shelfChecker.fromJson(result, ProductCollectResponse.class);
            if(response != null && response.isSuccess())
            {
                activity.collected = true;
                // productId is overwritten with the data field of the response.
                activity.productId = response.getData();
                activity.refreshCollectIcon();
                ToastUtils.showToastRes(activity, R.string.collect_success);
                // Tell other screens that the collection state changed
                EventNames.StateHolder stateHolder = new EventNames.StateHolder();
                stateHolder.setState(1);
                stateHolder.setEnabled(true);
                EventBus.getDefault().post(stateHolder);
            } else
            {
                ToastUtils.showToastRes(activity, R.string.collect_failure);
            }
        }
    }

    final ProductActivity activity;
}
