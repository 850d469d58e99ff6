/*
 * Ends a pull-to-refresh on the given page, if one is running, and then asks the page's scroll
 * container to settle back.
 */
package com.lorvono.ttwg.ui.weiguang.product;

class RefreshCompleteTask implements Runnable {
    final AbstractProductPage page;

    RefreshCompleteTask(AbstractProductPage page) {this.page = page;}

    @Override
    public void run() {
        if (page.refreshLayout.isRefreshing()) {
            page.refreshLayout.onRefreshComplete();
        }
        // settleBack runs whether or not a refresh was active, so scrollContainer must be set.
        page.scrollContainer.settleBack();
    }
}
