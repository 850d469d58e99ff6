/*
 * Hosts a share dialog. On create it builds an IWXAPI from MyApp.weChatAppId and stores the
 * current profile id. It then wires the first layout to WeChatShareClickListener and the second to
 * CancelShareClickListener, and each listener is given this activity.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.lorvono.util.MyApp;
import com.qlq.ly.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class DialogActivity extends Activity {

	private LinearLayout llayout01,llayout02;
	/**
	 * Left package-private, as are userId, message and shareContent; the two strings start out
	 * empty.
	 */
	IWXAPI wxApi;
	String userId;
	String message="";
	String shareContent="";

	// 生成带时间戳的唯一标识
	static String buildTransaction(String type) {
		// Builds an id from the current time in milliseconds, prefixed by type when one is given:
		// type "text" at 123 ms gives "text123", and a null type gives "123".
		return type == null ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fx_dialog);
		/**
		 * 声明对象实例微信sdk连接
		 */
		wxApi=WXAPIFactory.createWXAPI(this, MyApp.weChatAppId, false);
		userId=MyApp.getInstance().getProfileId();
		initViews();
	}

	private void initViews() {
		llayout01=(LinearLayout)findViewById(R.id.llayout01);
		llayout02=(LinearLayout)findViewById(R.id.llayout02);
		llayout01.setOnClickListener(new WeChatShareClickListener(this));
		llayout02.setOnClickListener(new CancelShareClickListener(this));
	}

	
}
