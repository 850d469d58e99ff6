/*
 * Maps the comment list's pull gestures to the fragment's tasks. Pulling down posts refreshTask
 * and pulling up posts loadTask onto the refresh view's queue, so each task runs on the UI thread
 * after the current callback returns.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProductRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final CommentFragment owner;

    ProductRefreshListener(CommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.refreshLayout.post(owner.refreshTask);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.refreshLayout.post(owner.loadTask);
    }
}
