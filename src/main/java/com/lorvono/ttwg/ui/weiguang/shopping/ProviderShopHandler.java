package com.lorvono.ttwg.ui.weiguang.shopping;

import android.os.Handler;
import android.os.Message;

import com.lorvono.ttwg.base.util.DensityUtil;

/**
 * 处理店铺商品销售页面的事件.
 *
 */
class ProviderShopHandler extends Handler {

    ProviderShopHandler(ProviderShopActivity activity) {this.activity = activity;}

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // MSG_EMPTY_LIST is sent by RecommendProductCallback after every product request.
            case ProviderShopActivity.MSG_EMPTY_LIST:
                // 结束下拉刷新
                if (activity.refreshListView.isRefreshing()) {
                    activity.refreshListView.onRefreshComplete();
                }
                break;
            // MSG_LOAD_DONE is sent 100 ms after a load-more response has been added.
            case ProviderShopActivity.MSG_LOAD_DONE:
                // 加载更多后向下滚动一段距离
                int distance = DensityUtil.dip2px(activity, 60.0F);
                activity.refreshListView.getRefreshableView().smoothScrollBy(0, distance);
                break;
        }
    }

    final ProviderShopActivity activity;

}
