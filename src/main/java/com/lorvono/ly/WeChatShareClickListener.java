package com.lorvono.ly;

import android.view.View;

import com.lorvono.util.MyApp;
import com.lorvono.widget.ToastUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

/**
 * Shares the profile's promotion page to WeChat friends. Without WeChat installed the dialog
 * says so and stays.
 */
class WeChatShareClickListener implements View.OnClickListener {
	private final DialogActivity activity;

	WeChatShareClickListener(DialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.wxApi.isWXAppInstalled()) {
			ToastUtil.show(activity, "您还没有安装微信，无法分享");
			return;
		}
		activity.wxApi.registerApp(MyApp.weChatAppId);
		WXWebpageObject page = new WXWebpageObject();
		page.webpageUrl = MyApp.shareUrl + "?profileid=" + activity.userId;
		WXMediaMessage message = new WXMediaMessage(page);
		message.title = MyApp.getInstance().getShareTitle();
		message.description = activity.shareContent;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = DialogActivity.buildTransaction("webpage");
		req.message = message;
		req.scene = SendMessageToWX.Req.WXSceneSession;
		if (!activity.wxApi.sendReq(req)) {
			ToastUtil.show(activity, "分享失败");
			return;
		}
		activity.finish();
	}
}
