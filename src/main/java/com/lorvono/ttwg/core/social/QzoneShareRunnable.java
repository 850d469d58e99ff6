/*
 * Runnable that shares a bundle to Qzone through the owner's tencent instance, with results going
 * to the owner's share listener; that instance must be non-null when this runs.
 */
package com.lorvono.ttwg.core.social;

import android.app.Activity;
import android.os.Bundle;

class QzoneShareRunnable implements Runnable {
    final QqAuthManager owner;
    final Activity activity;
    final Bundle bundle;

    QzoneShareRunnable(QqAuthManager authManager, Activity activity, Bundle bundle) {
        owner = authManager;
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        owner.tencent.shareToQzone(activity, bundle, owner.shareListener);
    }
}
