/*
 * Runnable that shares a bundle to QQ through the owner's tencent instance, with results going to
 * the owner's share listener; nothing happens while that instance is null.
 */
package com.lorvono.ttwg.core.social;

import android.app.Activity;
import android.os.Bundle;

class QqShareRunnable implements Runnable {
    final QqAuthManager owner;
    final Activity activity;
    final Bundle bundle;

    QqShareRunnable(QqAuthManager authManager, Activity activity, Bundle bundle) {
        owner = authManager;
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        if (owner.tencent != null)
            owner.tencent.shareToQQ(activity, bundle, owner.shareListener);
    }
}
