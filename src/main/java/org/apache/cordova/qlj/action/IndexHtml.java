package org.apache.cordova.qlj.action;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.lorvono.util.MyApp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.PluginManager;
import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The web screen: a WebView showing the app's page www/index.html, with the "activity" and
 * "activity_data" extras as the page's query. The page reaches the plugins of res/xml/config.xml
 * through the Cordova host (cordova.exec, window._cordovaNative) and Contact as window.contact.
 * Index shows this screen under its own title bar; IndexZMZ is this screen opened on its own.
 *
 * The plugins hand their actions to the screen by broadcasts; the screen whose page made the call
 * does the action and answers the call through its CallbackContext. Index's "xx.xxx.xxxx" broadcast
 * goes back in the page's history ("back") or closes the screen ("close"); the page's Close
 * (Contact's "xx.xxx.xxxx_index" with "close") closes it as it closes Index.
 */
public class IndexHtml extends Activity {
	/** The context the plugins and Contact send their broadcasts from, set when a web screen opens. */
	public static Context ctx;

	private static final String PAGE = "file:///android_asset/www/index.html";
	private static final int PICK_PICTURE = 1;

	private WebView webView;
	private PluginManager pluginManager;
	private String homeUrl;
	private CallbackContext pictureCallback;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("xx.xxx.xxxx")) {
				// 标题栏的返回、关闭
				if ("back".equals(intent.getStringExtra("type")) && webView.canGoBack()) {
					webView.goBack();
				} else if ("close".equals(intent.getStringExtra("type"))) {
					finish();
				}
			} else if (action.equals("xx.xxx.xxxx_index")) {
				if (intent.getStringExtra("close") != null) {
					finish();
				}
			} else if (action.equals("xx.xxx.xxxx-share")) {
				CallbackContext callback = pluginManager.takeWaiting("PluginShareFunction");
				if (callback != null) {
					share(intent.getStringExtra("shareinfo"), callback);
				}
			} else if (action.equals("xx.xxx.xxxx-pic")) {
				pictureCallback = pluginManager.takeWaiting("PluginPicFunction");
				if (pictureCallback != null) {
					Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
					pick.setType("image/*");
					startActivityForResult(pick, PICK_PICTURE);
				}
			} else if (action.equals("xx.xxx.xxxx-getxy")) {
				CallbackContext callback = pluginManager.takeWaiting("PluginLocationFunction");
				if (callback != null) {
					locate(callback);
				}
			} else {
				CallbackContext callback = pluginManager.takeWaiting("PluginFunction");
				if (callback == null) {
					return;
				}
				if (action.equals("xx.xxx.xxxx-sharefriends")) {
					shareToWeChat(intent, SendMessageToWX.Req.WXSceneSession, callback);
				} else if (action.equals("xx.xxx.xxxx-sharefriendcircle")) {
					shareToWeChat(intent, SendMessageToWX.Req.WXSceneTimeline, callback);
				} else if (action.equals("xx.xxx.xxxx-historyback")) {
					callback.success("");
					if (webView.canGoBack()) {
						webView.goBack();
					} else {
						finish();
					}
				} else if (action.equals("xx.xxx.xxxx-gotohomepage")) {
					callback.success("");
					webView.loadUrl(homeUrl);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = getApplicationContext();
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// 页面内的链接留在本页面
		webView.setWebViewClient(new WebViewClient());
		pluginManager = new PluginManager(this, webView);
		webView.addJavascriptInterface(pluginManager, "_cordovaNative");
		webView.addJavascriptInterface(new Contact(), "contact");
		setContentView(webView);

		IntentFilter filter = new IntentFilter();
		filter.addAction("xx.xxx.xxxx");
		filter.addAction("xx.xxx.xxxx-sharefriends");
		filter.addAction("xx.xxx.xxxx-sharefriendcircle");
		filter.addAction("xx.xxx.xxxx-historyback");
		filter.addAction("xx.xxx.xxxx-gotohomepage");
		filter.addAction("xx.xxx.xxxx-share");
		filter.addAction("xx.xxx.xxxx-pic");
		filter.addAction("xx.xxx.xxxx-getxy");
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("xx.xxx.xxxx_index"));

		Uri.Builder page = Uri.parse(PAGE).buildUpon();
		for (String name : new String[] { "activity", "activity_data" }) {
			if (getIntent().getStringExtra(name) != null) {
				page.appendQueryParameter(name, getIntent().getStringExtra(name));
			}
		}
		homeUrl = page.build().toString();
		webView.loadUrl(homeUrl);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_PICTURE && pictureCallback != null) {
			if (resultCode == RESULT_OK && data != null && data.getData() != null) {
				pictureCallback.success(data.getData().toString());
			} else {
				pictureCallback.error("no picture");
			}
			pictureCallback = null;
		}
	}

	/** The share sheet, with the texts of the page's arguments. */
	private void share(String shareinfo, CallbackContext callback) {
		try {
			JSONArray texts = new JSONArray(shareinfo);
			StringBuilder text = new StringBuilder();
			for (int i = 0; i < texts.length(); i++) {
				text.append(i > 0 ? " " : "").append(texts.getString(i));
			}
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_TEXT, text.toString());
			startActivity(Intent.createChooser(send, null));
			callback.success("");
		} catch (JSONException e) {
			callback.error("no share text");
		}
	}

	/** Shares the page's link (title, description, logo as thumbnail) to WeChat friends or moments. */
	private void shareToWeChat(final Intent intent, final int scene, final CallbackContext callback) {
		new Thread() {
			@Override
			public void run() {
				IWXAPI wxApi = WXAPIFactory.createWXAPI(IndexHtml.this, MyApp.wxAppId, false);
				wxApi.registerApp(MyApp.wxAppId);
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = intent.getStringExtra("url");
				WXMediaMessage message = new WXMediaMessage(webpage);
				message.title = intent.getStringExtra("title");
				message.description = intent.getStringExtra("desprition");
				// 下载分享用的缩略图
				try {
					InputStream in = new URL(intent.getStringExtra("logo")).openStream();
					try {
						Bitmap logo = BitmapFactory.decodeStream(in);
						if (logo != null) {
							message.setThumbImage(Bitmap.createScaledBitmap(logo, 150, 150, true));
						}
					} finally {
						in.close();
					}
				} catch (IOException e) {
					// no logo to be had: shared without a thumbnail
				}
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = "webpage" + System.currentTimeMillis();
				req.message = message;
				req.scene = scene;
				if (wxApi.sendReq(req)) {
					callback.success("");
				} else {
					callback.error("WeChat is not installed");
				}
			}
		}.start();
	}

	/** The device's location, as {"x": longitude, "y": latitude}. */
	private void locate(final CallbackContext callback) {
		final LocationClient client = new LocationClient(this);
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				client.stop();
				if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
					// i() is the longitude, h() the latitude
					callback.success("{\"x\":" + location.i() + ",\"y\":" + location.h() + "}");
				} else {
					callback.error("no location");
				}
			}
		});
		client.start();
	}
}
