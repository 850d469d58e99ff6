/*
 * Forwards QQ UI events (cancel, complete, error) to the owner's share callback, tagged with the
 * current share info's transaction; each event is dropped when either the callback or the share
 * info is null.
 */
package com.lorvono.ttwg.core.social;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqUiListener implements IUiListener {
    final QqAuthManager owner;

    QqUiListener(QqAuthManager authManager) {
        owner = authManager;
    }

    @Override
    public void onCancel() {
        // Cancel is reported as a failure, with the literal reason onCancel.
        if (owner.shareCallback != null && owner.shareInfo != null)
            owner.shareCallback.onShareFailure(owner.shareInfo.getTransaction(), "onCancel");
    }

    @Override
    public void onComplete(Object o) {
        if (owner.shareCallback != null && owner.shareInfo != null)
            owner.shareCallback.onShareSuccess(owner.shareInfo.getTransaction());
    }

    @Override
    public void onError(UiError uiError) {
        if (owner.shareCallback != null && owner.shareInfo != null)
            owner.shareCallback.onShareFailure(owner.shareInfo.getTransaction(), uiError.errorMessage);
    }
}
