package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.qlq.ly.R;

/**
 * Does something only when listView.isRefreshing() is true: it then calls onRefreshComplete() and
 * shows the no-more-data toast. Otherwise it does nothing.
 */
class LoadMoreRunnable implements Runnable {

    /**
     * 当前列表控件的容器页面
     */
    private final BaseOrderListFragment owner;

    LoadMoreRunnable(BaseOrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.listView.isRefreshing()) {
            owner.listView.onRefreshComplete();
            ToastUtils.showToast(owner.getActivity(),
                    owner.getActivity().getString(R.string.no_any_more));
        }
    }

}
