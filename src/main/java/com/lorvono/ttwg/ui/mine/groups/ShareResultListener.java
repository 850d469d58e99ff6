/*
 * Receives share outcomes for GroupColonelActivity and turns them into toasts. A success toast
 * appears only when the activity holds a ShareInfo whose transaction equals the reported one,
 * while failures are shown for any transaction.
 */
package com.lorvono.ttwg.ui.mine.groups;

import com.lorvono.ttwg.core.social.AccountCallbacks;
import com.qlq.ly.R;
import com.lorvono.ttwg.base.util.ToastUtils;

class ShareResultListener implements AccountCallbacks.ShareResultCallback {
    final GroupColonelActivity activity;

    ShareResultListener(GroupColonelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareSuccess(String transaction) {
        if (activity.shareInfo != null && activity.shareInfo.getTransaction().equals(transaction)) {
            ToastUtils.showToast(activity, activity.getString(R.string.text_share_sucess));
        }
    }

    @Override
    public void onShareFailure(String transaction, String reason) {
        ToastUtils.showToast(activity, activity.getString(R.string.share_failed));
    }
}
