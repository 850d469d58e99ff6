/*
 * Runnable that ends the refresh state of the activity's listView; its body matches
 * ColonelRefreshRunnable.
 */
package com.lorvono.ttwg.ui.mine.groups;

class ColonelRefreshRunnableAlt implements Runnable {
    final GroupColonelActivity activity;

    ColonelRefreshRunnableAlt(GroupColonelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }
}
