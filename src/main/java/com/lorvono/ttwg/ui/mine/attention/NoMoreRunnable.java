/*
 * Posted when the user pulls up past the last page: it shows a no-more toast and ends the list's
 * pull-to-refresh state so the spinner stops.
 */
package com.lorvono.ttwg.ui.mine.attention;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.qlq.ly.R;

class NoMoreRunnable implements Runnable {
    final AttentionProductFragment fragment;

    NoMoreRunnable(AttentionProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ToastUtils.showToastRes(fragment.getBaseActivity(),
                R.string.text_no_more);
        fragment.listView.onRefreshComplete();
    }
}
