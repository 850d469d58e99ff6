// Stand-in for the QQ SDK's IUiListener: how the SDK reports a sign-in, share or user-info result.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
