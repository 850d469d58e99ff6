/*
 * Connects the app to the Sina Weibo SDK for sharing, single sign-on login and fetching the
 * signed-in user's profile. One shared instance holds an activity, the app id read from metadata,
 * the share API, the SSO handler, and the callbacks of the current share, login and user-info
 * request. Sharing picks text, image or webpage content and builds the matching SDK object,
 * sometimes after downloading a picture on a new thread. It then passes the object to a
 * ShareCallback with a type code; share uses SinaShareSender as that callback. Share results come
 * back as EventBus StatusEvents and are matched against the share's transaction.
 */
package com.lorvono.ttwg.core.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.lorvono.ttwg.base.util.MetaDataUtils;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.ShareInfo;
import com.lorvono.ttwg.core.EventNames;
import com.qlq.ly.R;
import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;

/**
 * 新浪分享功能管理类
 */
public class SinaShareManager {

    // sina share api sdk
    private IWeiboShareAPI weiboApi;
    private SsoHandler ssoHandler;
    /**
     * Package-visible so the listeners built with this manager, WeiboAuthCallback and
     * WeiboUserInfoCallback, can read these callbacks.
     */
    AccountCallbacks.ResultCallback authCallback;
    AccountCallbacks.ThirdLoginCallback userInfoCallback;
    // 授权实例
    Oauth2AccessToken accessToken;
    /**
     * Both listeners are created once with this manager and reused for every authorize and
     * requestUserInfo call.
     */
    private WeiboAuthListener authListener = new WeiboAuthCallback(this);
    private RequestListener requestListener = new WeiboUserInfoCallback(this);
    /**
     * Package-visible for the download and send helpers, which post to its UI thread and show
     * toasts on it.
     */
    Activity activity;
    private ShareInfo shareInfo;
    private AccountCallbacks.ShareResultCallback shareResultCallback;
    private String appId;

    private static SinaShareManager instance;

    /**
     * Later calls return the existing instance and ignore their activity argument, so activity
     * stays the one from the first call.
     */
    public static SinaShareManager getInstance(Activity activity) {
        if(instance == null) {
            instance = new SinaShareManager(activity);
        }
        return instance;
    }

    public static final String REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog,invitation_write";
    /**
     * 分享图片的最大字节数（32K）
     */
    private static final int MAX_BITMAP_SIZE = 32 * 1024;
    private static final int MAX_RETRIES = 4;
    /**
     * A common name of this source
     */
    private static final String SOURCE_NAME = "sina";

    private static final String APP_NAME = "mall";
    /**
     * used to retrieve app id from meta data
     */
    private static final String APP_ID_KEY = "SINA_APP_ID";
    private static final String DEFAULT_TEXT = "mall";

    private SinaShareManager(Activity activity) {
        this.activity = activity;
        // The app id is read once here and is used for the share API, the SSO auth info and
        // UsersAPI.
        this.appId = MetaDataUtils.getMetaData(activity, APP_ID_KEY);
        // EventBus delivers StatusEvents to onSinaShareResultEvent, looked up by method name.
        de.greenrobot.event.EventBus.getDefault().register(this, "onSinaShareResultEvent", EventNames.StatusEvent.class);
    }

    /**
     * 准备SSO授权
     */
    public void startSsoAuth(Activity activity) {
        AuthInfo authInfo
                = new AuthInfo(activity, appId, REDIRECT_URL, SCOPE);
        // ssoHandler is assigned only here, so this call must come before authorize.
        ssoHandler = new SsoHandler(activity, authInfo);
    }

    public void initWeiboApi() {
        weiboApi = WeiboShareSDK.createWeiboAPI(activity, appId);
        weiboApi.registerApp();
    }

    /**
     * Creates and registers the share API on first use, so callers do not need to call
     * initWeiboApi themselves.
     */
    final IWeiboShareAPI getWeiboApi() {

        if (weiboApi == null) {

            initWeiboApi();
        }

        return weiboApi;
    }

    public void handleWeiboResponse2(Intent intent, IWeiboHandler.Response response) {
        // Any exception thrown by the SDK is caught and dropped.
        try {
            getWeiboApi().handleWeiboResponse(intent, response);
        } catch (Exception e) {
        }
    }

    /**
     * 分享
     */
    public void share(ShareInfo shareInfo, Activity activity, AccountCallbacks.ShareResultCallback shareResultCallback) {
        // Sharing needs an installed Weibo app that supports the API; otherwise only a toast is
        // shown and shareResultCallback is not called.
        if (getWeiboApi().isWeiboAppInstalled()
                && getWeiboApi().isWeiboAppSupportAPI()) {

                // Stored so onSinaShareResultEvent can match later events against this share's
                // transaction; a newer share replaces both values.
                this.shareResultCallback = shareResultCallback;
                this.shareInfo = shareInfo;
            // 通过sina app去分享
                ShareCallback callback = new SinaShareSender(this, shareInfo, activity);
                shareByContent(shareInfo, callback);
        } else {
            // sina app不支持分享或客户端不存在，提示安装或更新
            ToastUtils.showToast(this.activity, this.activity.getString(R.string.install_or_update_sina));
        }
    }

    /**
     * authorize through sina sso
     */
    public void authorize(AccountCallbacks.ResultCallback callback) {
        // Stored first because the failure branch below reports to it directly.
        this.authCallback = callback;

        if (getWeiboApi().isWeiboAppInstalled()
                && getWeiboApi().isWeiboAppSupportAPI()) {
            ssoHandler.authorizeClientSso(authListener);

        } else {

            ToastUtils.showToastRes(activity,R.string.install_or_update_sina);
            // A missing client ends in onFailure, with the install-or-update text as the error.
            authCallback.onFailure(activity.getString(R.string.install_or_update_sina));
        }
    }

    /**
     * request user info
     */
    public void requestUserInfo(String uid, AccountCallbacks.ThirdLoginCallback thirdLoginCallback) {
        this.userInfoCallback = thirdLoginCallback;
        // 合法性校验
        if (accessToken != null && uid.equals(accessToken.getUid())) {
            // Reached only when an access token exists and its uid equals uid. A null uid throws
            // NullPointerException in the check above, and a matching but non-numeric uid makes
            // parseLong throw.
            UsersAPI usersAPI = new UsersAPI(activity, appId, accessToken);
            long uidLong = Long.parseLong(uid);
            usersAPI.show(uidLong, requestListener);
        } else {
            ToastUtils.showToast(activity, "Please call method:auth first!");
        }
    }

    /**
     * pass activity result to the sso handler
     */
    public void onAuthActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before startSsoAuth are ignored.
        if(ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Chooses the content by priority: a non-empty web URL gives a webpage share, otherwise a
     * non-empty picture URL gives an image share, otherwise a text share. For example, an empty
     * web URL with a picture URL set leads to shareImage.
     */
    private void shareByContent(ShareInfo shareInfo, ShareCallback callback) {
        String url = shareInfo.getWebUrl();
        String picUrl = shareInfo.getPictureUrl();

        if (url != null && url.length() > 0) {

            shareWebpage(shareInfo, callback);
        } else if (picUrl != null && picUrl.length() > 0) {
            shareImage(shareInfo, callback);
        } else {
            shareText(shareInfo, callback);
        }
    }

    /**
     * 分享到新浪 -- 分享文本
     */
    private void shareText(final ShareInfo shareInfo, final ShareCallback callback) {

        TextObject textObject = new TextObject();
        String subject = shareInfo.getTitle();
        String title = subject == null ? DEFAULT_TEXT : subject;
        String body = shareInfo.getContent();
        // Title and body are joined with no separator, so title "A" and content "B" give "AB"; a
        // null part becomes DEFAULT_TEXT.
        textObject.text = title + (body == null ? DEFAULT_TEXT : body);
        if (callback != null) {
            callback.onShareReady(textObject, 1);
        }
    }

    /**
     * 分享到新浪 -- 分享多媒体图像
     */
    private void shareImage(final ShareInfo shareInfo, final ShareCallback callback) {

        ImageObject imageObject = new ImageObject();
        String pictureUrl = shareInfo.getPictureUrl();
        imageObject.actionUrl = shareInfo.getWebUrl();
        String picUrl = (pictureUrl == null || pictureUrl.length()==0) ? "http://api.store.example/storage/admin/2015/June/20150615144330364.jpg" : pictureUrl;
        final com.lorvono.ttwg.lithttp.core.http.HttpClientFactory client = com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(activity);
        // The download runs on a new thread, and the result reaches the callback through
        // ImageDownloadTask and BitmapLoadCallback.
        ImageDownloadTask task = new ImageDownloadTask(this, client, picUrl, imageObject, callback);
        Thread thread = new Thread(task);
        thread.start();
    }

    /**
     * 分享到新浪 -- 分享网页
     */
    private void shareWebpage(final ShareInfo shareInfo, final ShareCallback callback) {


        WebpageObject webpageObject = new WebpageObject();
        webpageObject.identify = shareInfo.getTransaction();
        String subject = shareInfo.getTitle();
        String title = (subject == null) ? DEFAULT_TEXT : subject;
        String body = shareInfo.getContent();
        String description = (body == null) ? DEFAULT_TEXT : body;
        webpageObject.title = title;
        webpageObject.description = description;
        webpageObject.actionUrl = shareInfo.getWebUrl();
        webpageObject.defaultText = description;
        String url = shareInfo.getPictureUrl();

        // With a picture URL, the object is handed to WebpageFetchTask on a new thread. Without
        // one, the bundled default shop icon becomes the thumbnail and the share is reported ready
        // at once with type 5.
        if (url != null && url.length()!=0) {
            com.lorvono.ttwg.lithttp.core.http.HttpClientFactory client = com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(activity);

            WebpageFetchTask task = new WebpageFetchTask(this, client,
                    url, webpageObject, callback);

            new Thread(task).start();

        } else {

            webpageObject.setThumbImage(
                    BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_shop_default));

            if (callback != null) {
                callback.onShareReady(webpageObject, 5);
            }
        }
    }

    public interface ShareCallback {

        void onShareReady(BaseMediaObject object, int type);

        void onShareFailed();
    }

    /**
     * 接收分享的广播事件
     */
    public void onSinaShareResultEvent(EventNames.StatusEvent event) {
        // Only an event whose message equals the current share's transaction triggers
        // onShareSuccess, with that message as the argument.
        if(shareInfo != null && shareInfo.getTransaction().equals(event.getMessage())
                && shareResultCallback != null) {
            shareResultCallback.onShareSuccess(event.getMessage());
        }
    }
}
