/*
 * Receives the QQ SDK login outcome for QqAuthManager and reports it through the owner's
 * loginCallback. A non-empty JSON result is first applied to the Tencent session by
 * applyAuthResult. Its access_token is then stored on the owner and passed to onSuccess; errors,
 * cancellation and empty results go to onFailure.
 */
package com.lorvono.ttwg.core.social;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class LoginListener implements IUiListener {
    final QqAuthManager owner;

    LoginListener(QqAuthManager owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object response) {
        // A null result and an empty JSON object both fail with an empty message; every callback
        // call is skipped when loginCallback is null.
        if (response == null) {
            if (this.owner.loginCallback != null) {
                this.owner.loginCallback.onFailure("");
            }
        } else if (((JSONObject) response).length() == 0) {
            if (this.owner.loginCallback != null) {
                this.owner.loginCallback.onFailure("");
            }
        } else {
            JSONObject values = (JSONObject) response;
            this.owner.applyAuthResult(values);
            // A non-empty result without access_token calls neither onSuccess nor onFailure.
            if (values.has("access_token")) {
                try {
                    this.owner.accessToken = values.getString("access_token");
                    if (this.owner.loginCallback != null) {
                        // 3 is the same login type as QqAuthManager's LOGIN_TYPE_QQ and
                        // SocialBindManager's QQ branch.
                        this.owner.loginCallback.onSuccess(this.owner.accessToken, 3, null);
                    }
                } catch (JSONException e) {
                    if (this.owner.loginCallback != null) {
                        this.owner.loginCallback.onFailure("");
                    }
                }
            }
        }
    }

    @Override
    public void onError(UiError e) {
        if (this.owner.loginCallback != null) {
            this.owner.loginCallback.onFailure(e.errorMessage);
        }
    }

    @Override
    public void onCancel() {
        if (this.owner.loginCallback != null) {
            this.owner.loginCallback.onFailure("Cancel");
        }
    }
}
