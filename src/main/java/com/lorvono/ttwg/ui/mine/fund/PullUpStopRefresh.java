/*
 * Runnable that stops the pull-to-refresh animation on a WithdrawalRecordActivity list. It is
 * posted after a pull-up page load starts.
 */
package com.lorvono.ttwg.ui.mine.fund;

class PullUpStopRefresh implements Runnable {
    final WithdrawalRecordActivity activity;

    PullUpStopRefresh(WithdrawalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }
}
