/*
 * Starts a WeChat authorization request with the snsapi_userinfo scope through an API object
 * registered under MyApp.wxAppId, then finishes at once, so this activity never stays on screen.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.os.Bundle;

import com.lorvono.util.MyApp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 调用微信SDK实现
 * 
 */
public class LoginwithWxActivity extends Activity{

	// IWXAPI 是第三方app和微信通信的openapi接口
			private IWXAPI wxApi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, MyApp.wxAppId, false);
		wxApi.registerApp(MyApp.wxAppId);
		SendAuth.Req req = new SendAuth.Req(); 
		req.scope = "snsapi_userinfo" ;
		req.state = "wechat_sdk_demo" ;
		wxApi.sendReq(req);
		finish();
	}
	
}
