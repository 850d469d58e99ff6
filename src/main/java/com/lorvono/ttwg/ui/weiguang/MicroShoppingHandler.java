/*
 * Runs the fragment's delayed UI work: restarting the logo animation in a self-renewing loop,
 * ending a pull-to-refresh, and nudging the list after a new page loads.
 */
package com.lorvono.ttwg.ui.weiguang;

import android.os.Handler;
import android.os.Message;

import com.lorvono.ttwg.base.util.DensityUtil;
import com.lorvono.ttwg.base.util.Logger;

class MicroShoppingHandler extends Handler {

    MicroShoppingFragment fragment;

    MicroShoppingHandler(MicroShoppingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MicroShoppingFragment.MSG_START_SHOP_ANIM:
                // With no animation set the loop ends here, since only this branch re-posts the
                // message.
                if (fragment.shopAnimation != null) {
                    Logger.log("MicroShoppingFragment startOpenShopAnim");
                    fragment.shopAnimation.stop();
                    fragment.shopAnimation.start();
                    // 3秒后再继续循环这个过程
                    fragment.startShopAnimTimer();
                }
                break;
            case MicroShoppingFragment.MSG_STOP_REFRESH:
                if (fragment.refreshList.isRefreshing()) {
                    fragment.refreshList.onRefreshComplete();
                }
                break;
            case MicroShoppingFragment.MSG_SCROLL_TO_NEW:// 确保滚动在加载后
                // Scrolls 60 dp down; RecommendQueryCallback posts this 100 ms after appending a
                // page.
                fragment.refreshList.getRefreshableView().smoothScrollBy(0, DensityUtil.dp2px(fragment.getActivity(), 60.0F));
                break;
            default:
                break;
        }
    }
}
