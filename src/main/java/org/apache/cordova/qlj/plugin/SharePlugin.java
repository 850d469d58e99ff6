/*
 * Turns a "PluginShareFunction" call into a broadcast inside this app, passing the whole argument
 * array as text; the callback gets no reply on success.
 */
package org.apache.cordova.qlj.plugin;

import android.content.Intent;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.apache.cordova.qlj.action.IndexHtml;
import org.json.JSONArray;

/**
 * 分享插件，自定义插件
 * 
 * 
 */
public class SharePlugin extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) {

		if ("PluginShareFunction".equals(action)) {
			// 分享
			Intent intent = new Intent();
			intent.setAction("xx.xxx.xxxx-share");
			intent.setPackage(IndexHtml.ctx.getPackageName());
			// args + "" sends the JSON text of the array, for example ["a","b"], under
			// "shareinfo".
			intent.putExtra("shareinfo", args + "");
			IndexHtml.ctx.sendBroadcast(intent);
			return true;
		} else {
			// Any other action gets an error callback and false.
			callbackContext.error("no.......");
		}
		return false;
	}
}
