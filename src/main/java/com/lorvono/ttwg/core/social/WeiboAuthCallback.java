/*
 * Reports Weibo OAuth results to SinaShareManager's authCallback, storing the parsed token on the
 * owner only when its session is valid.
 */
package com.lorvono.ttwg.core.social;

import android.os.Bundle;

import com.lorvono.ttwg.base.util.Logger;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthCallback implements WeiboAuthListener {
    final SinaShareManager owner;

    WeiboAuthCallback(SinaShareManager owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Bundle bundle) {
        Logger.logWithTag("sina", "onComplete");
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
        // An invalid session is reported to authCallback as a failure.
        if (accessToken.isSessionValid()) {
            String uid = accessToken.getUid();
            this.owner.accessToken = accessToken;
            if (this.owner.authCallback != null) {
                // Success passes the uid and login type 4, the same type that SocialBindManager
                // maps to the Weibo request body.
                this.owner.authCallback.onSuccess(uid, 4, null);
            }
        } else if (this.owner.authCallback != null) {
            this.owner.authCallback.onFailure("Invalid session");
        }
    }

    @Override
    public void onCancel() {
        Logger.logWithTag("sina", "Cancel");
        if (this.owner.authCallback != null) {
            this.owner.authCallback.onFailure("Cancel");
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        Logger.logWithTag("sina", "Auth exception : " + e.getMessage());
        if (this.owner.authCallback != null) {
            this.owner.authCallback.onFailure("Auth exception : " + e.getMessage());
        }
    }
}
