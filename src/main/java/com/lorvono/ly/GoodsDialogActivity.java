/*
 * Shares a product page to WeChat and closes at once. onCreate registers the app with the SDK,
 * builds the page URL from the profile id, NetworkUtil.getShareParam() and an encoded detail path
 * carrying productid, and sets the title. The background thread then attaches a thumbnail when it
 * can and sends the request.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.lorvono.codec.ByteEncoder;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.ActivityStack;
import com.qlq.ly.wxapi.WxUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Screen with no layout that builds a WeChat webpage share and finishes in onCreate; the thumbnail
 * is downloaded and the share sent on a thread of its own.
 */
public class GoodsDialogActivity extends Activity {
	private IWXAPI wxApi;
	private String productName = "";
	private String productId = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		wxApi = WXAPIFactory.createWXAPI(this, MyApp.wxAppId, false);
		ActivityStack.getInstance().clear();
		productName = getIntent().getStringExtra("productname");
		productId = getIntent().getStringExtra("productid");
		
		wxApi.registerApp(MyApp.wxAppId);
		WXWebpageObject localWXWebpageObject = new WXWebpageObject();
		// The detail path, with productid inside it, is encoded as a whole and passed as the uri
		// parameter.
		localWXWebpageObject.webpageUrl = MyApp.shareUrl + "?u="
				+ MyApp.getInstance().getProfileId() + "&d=" + NetworkUtil.getShareParam() + "&uri="
				+ ByteEncoder.encode(("/ttwz/detail.php?from=index&productid=" + productId + "&scrollTop=0")
						.getBytes());
		WXMediaMessage localWXMediaMessage = new WXMediaMessage(
				localWXWebpageObject);
		// An empty productname extra falls back to the app's share title.
		if(productName.equals(""))
			localWXMediaMessage.title = MyApp.getInstance().getShareTitle();
		else 
			localWXMediaMessage.title = productName;
		localWXMediaMessage.description = "";
		new Thread() {
			@Override
			public void run() {
				// 下载分享用的缩略图
				Bitmap bitmap = null;
				try {
					URL url = new URL(MyApp.getInstance().getShareImageUrl());
					InputStream picInput = url.openStream();
					try {
						bitmap = BitmapFactory.decodeStream(picInput);
					} finally {
						picInput.close();
					}
				} catch (MalformedURLException e1) {
					e1.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// If the URL is malformed, the download fails, or decodeStream returns null for
				// unreadable data, bitmap stays null and the share is sent with no thumbnail.
				if (bitmap != null) {
					// The thumbnail is scaled to 170x170, and the full-size bitmap is recycled once
					// copied; one already 170x170 comes back as itself and is kept.
					Bitmap newbt = Bitmap.createScaledBitmap(bitmap, 170, 170, true);
					if (newbt != bitmap)
						bitmap.recycle();
					localWXMediaMessage.thumbData = WxUtil.toByteArray(newbt);
				}

				SendMessageToWX.Req localReq = new SendMessageToWX.Req();
				// The transaction tag is "webpage" followed by the current time in milliseconds.
				localReq.transaction = ("webpage" + System.currentTimeMillis());
				localReq.message = localWXMediaMessage;
				localReq.scene = 1;
				wxApi.sendReq(localReq);
			}
		}.start();
		// finish() runs right after the thread starts; the thread keeps its own references to the
		// message and wxApi and sends later.
		finish();
	}
}
