/*
 * Turns a "PluginPicFunction" call into a broadcast inside this app, passing no arguments, so the
 * receiver alone decides what happens next.
 */
package org.apache.cordova.qlj.plugin;

import android.content.Intent;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.apache.cordova.qlj.action.IndexHtml;
import org.json.JSONArray;

/**
 * 拍照，选择图片插件
 * 
 * 
 */
public class PicPlugin extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) {

		if ("PluginPicFunction".equals(action)) {
			// 拍照
			Intent intent = new Intent();
			intent.setAction("xx.xxx.xxxx-pic");
			// Setting the package keeps the broadcast within this app.
			intent.setPackage(IndexHtml.ctx.getPackageName());
			IndexHtml.ctx.sendBroadcast(intent);
			return true;
		} else {
			// Any other action gets an error callback and false.
			callbackContext.error("no.......");
		}
		return false;
	}
}
