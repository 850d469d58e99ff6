/*
 * Parses the Weibo user-info response into a ThirdUserInfo with login type 4 and passes it to
 * SinaShareManager's userInfoCallback.
 */
package com.lorvono.ttwg.core.social;

import android.text.TextUtils;

import com.lorvono.ttwg.bean.common.ThirdUserInfo;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.User;

class WeiboUserInfoCallback implements RequestListener {
    final SinaShareManager owner;

    WeiboUserInfoCallback(SinaShareManager owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String response) {
        // A null or empty response returns without calling any callback.
        if (!TextUtils.isEmpty(response)) {
            User user = User.parse(response);
            // A parsed user yields its id, name and profile image URL, with null as the last
            // field; a null parse result reports "failed"; when userInfoCallback is null, nothing
            // is reported.
            if (user != null) {
                if (this.owner.userInfoCallback != null) {
                    String userId = user.id;
                    String name = user.name;
                    String avatarUrl = user.profile_image_url;
                    this.owner.userInfoCallback.onThirdUserLoaded(new ThirdUserInfo(4, userId, name, avatarUrl, null));
                    return;
                }
                return;
            } else if (this.owner.userInfoCallback != null) {
                this.owner.userInfoCallback.onError("failed");
                return;
            } else {
                return;
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        // The exception message is parsed into an ErrorInfo, and its toString is what the callback
        // receives.
        ErrorInfo info = ErrorInfo.parse(e.getMessage());
        if (this.owner.userInfoCallback != null) {
            this.owner.userInfoCallback.onError(info.toString());
        }
    }
}
