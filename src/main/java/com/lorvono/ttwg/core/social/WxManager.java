/*
 * Singleton that runs WeChat login, user-info lookup and sharing through the SDK's IWXAPI and
 * receives auth and share results from EventBus. Login sends a SendAuth request; the auth event
 * stores the code, a worker thread exchanges it for a token, and WxTokenCallbackAdapter reports to
 * authCallback; fetchUserInfo needs that token. Sharing routes to a picture or webpage path,
 * stores the callback and ShareInfo, and builds a SendMessageToWX request, downloading any images
 * on worker threads before sending. Share results are matched by transaction, so only the latest
 * share is reported.
 */
package com.lorvono.ttwg.core.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.BitmapUtils;
import com.lorvono.ttwg.base.util.MetaDataUtils;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.ShareInfo;
import com.lorvono.ttwg.bean.response.WxToken;
import com.lorvono.ttwg.core.EventNames;
import com.lorvono.ttwg.core.EventNames.ResultEvent;
import com.lorvono.ttwg.core.EventNames.WeiXinResultEvent;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.core.social.AccountCallbacks.ResultCallback;
import com.lorvono.ttwg.core.social.AccountCallbacks.ShareResultCallback;
import com.lorvono.ttwg.core.social.AccountCallbacks.ThirdLoginCallback;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.qlq.ly.R;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxManager {
	private static final String SCOPE_USER_INFO = "snsapi_userinfo";
	
	/**
	 * Meta-data keys that initApi reads through MetaDataUtils for the app id and app secret.
	 */
	private static final String WX_APP_ID_KEY = "WX_APP_ID";
	private static final String WX_SECRET_KEY = "WX_SECRET";
	
	private static final String AUTH_STATE = "www.shop.example";

	private static final String ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";

	/**
	 * Placeholders in order: access token, openid; fetchUserInfo fills them from the stored token.
	 */
	private static final String USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s";

	/**
	 * Share targets for sharePicture and shareWebpage; any value other than TYPE_SESSION becomes
	 * the timeline scene.
	 */
	private static final int TYPE_TIMELINE = 2;
	private static final int TYPE_SESSION = 1;

	private static final int TYPE_OTHER = 2;

	private static WxManager instance;

	IWXAPI api;

	/**
	 * 微信登陆用的
	 */
	ResultCallback authCallback;

	/**
	 * 获取信息用的
	 */
	ThirdLoginCallback loginCallback;

	Context context;
	SimpleJsonParser gson = new SimpleJsonParser();

	/**
	 * Written by a successful auth event just before the token thread reads it.
	 */
	String authCode;
	/**
	 * Null until a token reply parses; fetchUserInfo does nothing while it is null.
	 */
	WxToken token;
	String appId;
	String appSecret;

	/**
	 * Only the latest share is held; a new share overwrites both, so results for earlier
	 * transactions no longer match.
	 */
	private ShareResultCallback shareCallback;
	private ShareInfo shareInfo;

	private static final int THUMB_MAX_BYTES = 32 * 1024;

	/**
	 * Only the first call's context is kept; later contexts are ignored once the static instance
	 * exists.
	 */
	public static WxManager getInstance(Context context) {
		if (instance == null) {
			instance = new WxManager(context);
		}

		return instance;
	}

	/**
	 * Subscribes by method name, so renaming onWeiXinAuthorizeEvent or onWeiXinResultEvent stops
	 * their events from arriving.
	 */
	private WxManager(Context context) {
		this.context = context;
		initApi(context);
		de.greenrobot.event.EventBus.getDefault().register(this, "onWeiXinAuthorizeEvent",
				EventNames.WeiXinResultEvent.class);
		de.greenrobot.event.EventBus.getDefault().register(this, "onWeiXinResultEvent", EventNames.ResultEvent.class);
	}

	/**
	 * 初始化微信相关的
	 * @param context
	 */
	private void initApi(Context context) {
		appId = MetaDataUtils.getMetaData(context, WX_APP_ID_KEY);
		appSecret = MetaDataUtils.getMetaData(context, WX_SECRET_KEY);
		// One app id both creates and registers the API; the secret is kept for
		// WxTokenRequestTask.
		api = WXAPIFactory.createWXAPI(this.context, appId, true);
		api.registerApp(appId);
	}

	/**
	 * Share, login and user-info paths check this first and stop with a toast when it is false.
	 */
	private boolean isWxAvailable() {
		return api.isWXAppInstalled() && api.isWXAppSupportAPI();
	}

	/**
	 * 全局拦截处理
	 * @param intent
	 * @param handler
	 */
	public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
		api.handleIntent(intent, handler);
	}

	/**
	 * 分享的入口
	 * @param shareInfo
	 * @param activity
	 * @param callback
	 */
	public void shareToSession(ShareInfo shareInfo, Activity activity, ShareResultCallback callback) {
		// Picture share needs a picture URL and an empty web URL; any other mix, both empty
		// included, takes the webpage path.
		String pictureUrl = shareInfo.getPictureUrl();
		String webUrl = shareInfo.getWebUrl();
		if (!TextUtils.isEmpty(pictureUrl) && TextUtils.isEmpty(webUrl)) {
			sharePicture(shareInfo, TYPE_SESSION, activity, callback);
		} else {
			shareWebpage(shareInfo, TYPE_SESSION, activity, callback);
		}
	}

	/**
	 * 分享的入口
	 * @param shareInfo
	 * @param activity
	 * @param callback
	 */
	public void shareToTimeline(ShareInfo shareInfo, Activity activity, ShareResultCallback callback) {
		String pictureUrl = shareInfo.getPictureUrl();
		String webUrl = shareInfo.getWebUrl();
		if (!TextUtils.isEmpty(pictureUrl) && TextUtils.isEmpty(webUrl)) {
			sharePicture(shareInfo, TYPE_TIMELINE, activity, callback);
		} else {
			shareWebpage(shareInfo, TYPE_TIMELINE, activity, callback);
		}
	}

	/**
	 * 网页分享公用代码
	 *
	 *
	 * @param shareInfo
	 * @param type 分享目标 TYPE_SESSION 或者 TYPE_TIMELINE
	 * @param activity
	 */
	private void shareWebpage(ShareInfo shareInfo, int type, Activity activity, ShareResultCallback callback) {
		// With no usable client only a toast appears; the callback is never called.
		if (!isWxAvailable()) {
			ToastUtils.showToastRes(context, R.string.install_or_update_weixin);
			return;
		}
		// Stored before sending so onWeiXinResultEvent can match the reply's transaction.
		shareCallback = callback;
		this.shareInfo = shareInfo;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = shareInfo.getTransaction();
		req.scene = type == TYPE_SESSION ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareInfo.getWebUrl();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = shareInfo.getTitle();
		msg.description = shareInfo.getContent();
		String pictureUrl = shareInfo.getPictureUrl();
		// Without a picture URL the bundled default icon becomes the thumbnail and the request is
		// sent right here.
		if (pictureUrl == null || pictureUrl.length() == 0) {
			//  使用本地的图标
			Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_shop_default);
            msg.thumbData = BitmapUtils.compressToJpegBytes(thumb, true);
			req.message = msg;
			api.sendReq(req);
		} else {
			// 获得缩略图
			HttpClientFactory fetcher = HttpClientFactory.create(context);
			// WxPictureFetchTask downloads the picture; WxThumbDecodeCallback then sets the
			// thumbnail, or the default icon, and sends.
			new Thread(new WxPictureFetchTask(this, fetcher, pictureUrl, activity, msg, req)).start();
		}

	}

	/**
	 * 图片分享的逻辑
	 * @param shareInfo
	 * @param type
	 * @param activity
	 */
	private void sharePicture(ShareInfo shareInfo, int type, Activity activity, ShareResultCallback callback) {
		if (!isWxAvailable()) {
			ToastUtils.showToastRes(context, R.string.install_or_update_weixin);
			return;
		}
		shareCallback = callback;
		this.shareInfo = shareInfo;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = shareInfo.getTransaction();
		req.scene = type == TYPE_SESSION ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		WXMediaMessage msg = new WXMediaMessage();

		msg.title = shareInfo.getTitle();
		msg.description = shareInfo.getContent();
		// This holds the picture URL, which becomes the image body; thumbUrl, if set, is fetched
		// separately as the thumbnail.
		String webUrl = shareInfo.getPictureUrl();
		String thumbUrl = shareInfo.getThumbnailUrl();

		// 加载图片
		if (!TextUtils.isEmpty(webUrl)) {
			HttpClientFactory factory = HttpClientFactory.create(context);
			new Thread(new WxImageShareTask(this, factory, webUrl, activity, msg, thumbUrl, req)).start();
		}
	}

	/**
	 * 微信登陆
	 *
	 * @param callback
	 */
	public void login(ResultCallback callback) {
		// Stored first so a missing client is reported to it as a failure, besides the toast.
		authCallback = callback;

		if (!this.isWxAvailable()) {
			ToastUtils.showToastRes(context, R.string.install_or_update_weixin);
			authCallback.onFailure(context.getString(R.string.install_or_update_weixin));
			return;
		}

		SendAuth.Req req = new SendAuth.Req();
		req.scope = SCOPE_USER_INFO;
		req.state = AUTH_STATE;

		api.sendReq(req);
	}

	/**
	 * 获取用户信息
	 *
	 * @param userInfoCallback
	 */
	public void fetchUserInfo(final ThirdLoginCallback userInfoCallback) {

		// 判断微信是否安装
		if (!this.isWxAvailable()) {
			// 检查微信客户端
			ToastUtils.showToastRes(context, R.string.install_or_update_weixin);
			// Returns without calling userInfoCallback; the token check below likewise skips
			// silently until a login has stored a token.
			return;
		}

		// 已有token时才请求
		if (token != null) {
			loginCallback = userInfoCallback;

			HttpClient client = HttpClient.create(HttpClientFactory
					.create(context));

			// Example: access token T and openid O give .../sns/userinfo?access_token=T&openid=O.
			String url = String.format(USER_INFO_URL, token.getAccess_token(),
					token.getOpenid());

			HttpRequest request = new AppRequest(url);
			request.setMethod(HttpMethod.Get);
			client.execute(request, new WxUserInfoCallback(this));
		}
	}



	private void fetchAccessToken(TokenCallback tokenCallback) {
		new Thread(new WxTokenRequestTask(this, tokenCallback)).start();
	}

	/**
	 * 分享的回调
	 * @param event
	 */
	public void onWeiXinResultEvent(ResultEvent event) {
		// The event message carries the transaction; code 0 is success, any other code is passed
		// as decimal text, e.g. -2 becomes "-2".
		if (shareInfo != null && shareInfo.getTransaction().equals(event.getMessage())) {
			if (event.getCode() == 0) {
				if (shareCallback != null)
					shareCallback.onShareSuccess(event.getMessage());
			} else {
				if (shareCallback != null)
					shareCallback.onShareFailure(event.getMessage(), event.getCode() + "");
			}
		}
	}

	/**
	 * 登陆的回调
	 * @param event
	 */
	@SuppressWarnings("UnusedDeclaration")
	public void onWeiXinAuthorizeEvent(WeiXinResultEvent event) {

		BaseResp resp = event.getResp();

		if (resp == null) {
			return;
		}

		// Denied, cancelled and unrecognized codes fail through authCallback; unrecognized ones
		// are reported as ERR_AUTH_DENIED.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			if (authCallback != null)
				authCallback.onFailure("ERR_AUTH_DENIED");
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			if (authCallback != null)
				authCallback.onFailure("ERR_USER_CANCEL");
			break;
		case BaseResp.ErrCode.ERR_OK:
			// On ERR_OK the response is a SendAuth.Resp; authCode is set before the token thread
			// starts, which reads it.
			authCode = ((SendAuth.Resp) resp).code;
			this.fetchAccessToken(new WxTokenCallbackAdapter(this));
			break;
		default:
			if (authCallback != null)
				authCallback.onFailure("ERR_AUTH_DENIED");
			break;
		}
	}

	/**
	 * Ends the code-for-token exchange; on success the parsed token is already stored in token.
	 */
	interface TokenCallback {
		void onTokenSuccess();
		void onTokenFailure();
	}

}
