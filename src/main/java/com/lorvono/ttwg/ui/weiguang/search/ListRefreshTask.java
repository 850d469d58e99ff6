/*
 * Runnable that ends the pull-to-refresh state of the result activity's shop list when it runs.
 */
package com.lorvono.ttwg.ui.weiguang.search;

class ListRefreshTask implements Runnable {

    final SearchShopResultActivity resultActivity;

    ListRefreshTask(SearchShopResultActivity context) {
        this.resultActivity = context;
    }

    @Override
    public void run() {
        resultActivity.shopListView.onRefreshComplete();
    }
}
