/*
 * Runnable that stops the pull-to-refresh animation on a WithdrawalRecordActivity list. It is
 * posted after a pull-down reload starts.
 */
package com.lorvono.ttwg.ui.mine.fund;

class PullDownStopRefresh implements Runnable {
    final WithdrawalRecordActivity activity;

    PullDownStopRefresh(WithdrawalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }
}
