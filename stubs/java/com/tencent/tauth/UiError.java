// Stand-in for the QQ SDK's UiError: the error the SDK hands to IUiListener.onError.
package com.tencent.tauth;

public class UiError {
    public final String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
