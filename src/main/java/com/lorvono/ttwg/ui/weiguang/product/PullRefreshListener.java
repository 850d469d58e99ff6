/*
 * Pull listener for the graphic-detail WebView. Pulling down reloads nothing; it posts the page's
 * shared refreshTask, which ends the refresh and settles the scroll container back. Pulling up
 * does nothing.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<WebView> {
    final GraphicDetailFragment fragment;

    PullRefreshListener(GraphicDetailFragment fragment) {this.fragment = fragment;}

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
        // Posting runs the task on a later pass of the handler's looper, not inside this callback.
        fragment.handler.post(fragment.refreshTask);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {

    }
}
