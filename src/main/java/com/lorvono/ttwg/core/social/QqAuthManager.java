/*
 * Wraps one Tencent SDK instance for QQ login, user info, and sharing to QQ or Qzone. The listener
 * objects keep a reference to this manager and report back through its package-private fields:
 * LoginListener sets accessToken and calls loginCallback, and UserInfoListener forwards results to
 * handler or userInfoCallback. Each login, user-info or share call stores its callback before
 * invoking the SDK, so a later call of the same kind replaces the earlier callback. The hosting
 * activity must forward its results to handleActivityResult so that share results reach
 * shareListener.
 */
package com.lorvono.ttwg.core.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.lorvono.ttwg.base.util.MetaDataUtils;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.ShareInfo;
import com.qlq.ly.R;
import com.tencent.connect.UserInfo;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

import org.json.JSONObject;

public class QqAuthManager {
    private static final String ACCESS_TOKEN_KEY = "access_token";
    private static final String APP_ID_KEY = "QQ_APP_ID";
    private static final String AVATAR_KEY = "figureurl_qq_2";
    private static final int LOGIN_TYPE_QQ = 3;
    private static final String NICKNAME_KEY = "nickname";
    private static final String SCOPE = "all";
    /**
     * Lazily created singleton that keeps the context of its first caller; contexts passed in
     * later calls are ignored.
     */
    private static QqAuthManager instance;
    /**
     * Set by LoginListener on success and reset to an empty string by logout.
     */
    String accessToken;
    /**
     * Receives what=0 messages from UserInfoListener that carry the raw user-info response.
     */
    Handler handler = new QqUserInfoHandler(this);
    AccountCallbacks.ResultCallback loginCallback;
    /**
     * Passed to Tencent.onActivityResultData for every forwarded activity result.
     */
    IUiListener shareListener = new QqUiListener(this);
    AccountCallbacks.ShareResultCallback shareCallback;
    ShareInfo shareInfo;
    private Context context;
    Tencent tencent;
    AccountCallbacks.ThirdLoginCallback userInfoCallback;

    public static QqAuthManager getInstance(Context context) {
        if (instance == null) {
            instance = new QqAuthManager(context);
        }
        return instance;
    }

    private QqAuthManager(Context context) {
        this.context = context;
        // The app ID is read through MetaDataUtils under the key QQ_APP_ID, and the SDK is given
        // the application context.
        this.tencent = Tencent.createInstance(MetaDataUtils.getMetaData(context, "QQ_APP_ID"), context.getApplicationContext());
    }

    /**
     * When SSO login is unsupported, a toast is shown and the callback receives the same
     * install-or-update text; callback must be non-null then, because it is called without a
     * check.
     */
    public void login(Activity activity, AccountCallbacks.ResultCallback callback) {
        this.loginCallback = callback;
        if (this.tencent.isSupportSSOLogin(activity)) {
            IUiListener uiListener = new LoginListener(this);
            // An already valid session is logged out first, which also clears accessToken, so
            // every login starts a new session.
            if (this.tencent.isSessionValid()) {
                logout();
            }
            this.tencent.login(activity, "all", uiListener);
            return;
        }
        ToastUtils.showToastRes(this.context, R.string.install_or_update_qq);
        this.loginCallback.onFailure(this.context.getString(R.string.install_or_update_qq));
    }

    /**
     * Missing keys throw and are silently ignored; the session changes only when token, expiry and
     * openid are all non-empty, so a result without openid leaves it untouched.
     */
    void applyAuthResult(JSONObject values) {
        try {
            String access_token = values.getString("access_token");
            String expires_in = values.getString("expires_in");
            String openId = values.getString("openid");
            if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(expires_in) && !TextUtils.isEmpty(openId)) {
                this.tencent.setAccessToken(access_token, expires_in);
                this.tencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    private void logout() {
        if (this.tencent.isSessionValid()) {
            this.tencent.logout(this.context);
            this.accessToken = "";
        }
    }

    /**
     * With no valid session the callback is neither stored nor called; otherwise the result
     * arrives through UserInfoListener.
     */
    public void fetchUserInfo(AccountCallbacks.ThirdLoginCallback callback) {
        if (this.tencent.isSessionValid()) {
            this.userInfoCallback = callback;
            IUiListener listener = new UserInfoListener(this);
            new UserInfo(this.context, this.tencent.getQQToken()).getUserInfo(listener);
        }
    }

    /**
     * Title, summary and target URL are checked in that order; the first empty one shows its toast
     * and returns before the callback is stored, so no callback fires.
     */
    public void shareToQq(ShareInfo shareInfo, Activity activity, AccountCallbacks.ShareResultCallback callback) {
        if (this.tencent.isSupportSSOLogin(activity)) {
            String title = shareInfo.getTitle();
            if (title == null || title.length() == 0) {
                ToastUtils.showToastRes(this.context, R.string.title_necessary);
                return;
            }
            String summary = shareInfo.getContent();
            if (summary == null || summary.length() == 0) {
                ToastUtils.showToastRes(this.context, R.string.summary_necessary);
                return;
            }
            String targetUrl = shareInfo.getWebUrl();
            if (targetUrl == null || targetUrl.length() == 0) {
                ToastUtils.showToastRes(this.context, R.string.target_url_necessary);
                return;
            }
            this.shareCallback = callback;
            this.shareInfo = shareInfo;
            Bundle params = new Bundle();
            params.putString("title", title);
            params.putString("summary", summary);
            params.putString("targetUrl", targetUrl);
            // The image is optional here, unlike in shareToQzone.
            String imageUrl = shareInfo.getPictureUrl();
            if (imageUrl != null && imageUrl.length() > 0) {
                params.putString("imageUrl", imageUrl);
            }
            // The share itself runs through QqShareRunnable on the SDK's main-thread handler.
            ThreadManager.getMainHandler().post(new QqShareRunnable(this, activity, params));
            return;
        }
        ToastUtils.showToastRes(this.context, R.string.install_or_update_qq);
    }

    /**
     * Unlike shareToQq, this makes no SSO support check; the validation is the same but uses
     * Qzone-specific toasts.
     */
    public void shareToQzone(ShareInfo shareInfo, Activity activity, AccountCallbacks.ShareResultCallback callback) {
        String title = shareInfo.getTitle();
        if (title == null || title.length() == 0) {
            ToastUtils.showToastRes(this.context, R.string.zone_title_necessary);
            return;
        }
        String summary = shareInfo.getContent();
        if (summary == null || summary.length() == 0) {
            ToastUtils.showToastRes(this.context, R.string.zone_summary_necessary);
            return;
        }
        String targetUrl = shareInfo.getWebUrl();
        if (targetUrl == null || targetUrl.length() == 0) {
            ToastUtils.showToastRes(this.context, R.string.zone_target_url_necessary);
            return;
        }
        this.shareCallback = callback;
        this.shareInfo = shareInfo;
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        ArrayList<String> imageUrls = new ArrayList<>();
        String imgUrl = shareInfo.getPictureUrl();
        // Qzone needs an image, so a default picture is used when none is given
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = "http://api.store.example/storage/admin/2015/June/20150615144330364.jpg";
        }
        imageUrls.add(imgUrl);
        // Qzone gets the image as a one-element string list instead of a single string.
        params.putStringArrayList("imageUrl", imageUrls);
        ThreadManager.getMainHandler().post(new QzoneShareRunnable(this, activity, params));
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, this.shareListener);
    }
}
