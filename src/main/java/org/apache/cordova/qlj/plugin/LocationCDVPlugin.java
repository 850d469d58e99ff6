/*
 * Turns a "PluginLocationFunction" call from the web page into a broadcast inside this app,
 * carrying the raw argument array as text; the callback gets no reply on success.
 */
package org.apache.cordova.qlj.plugin;

import android.content.Intent;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.apache.cordova.qlj.action.IndexHtml;
import org.json.JSONArray;

/**
 * 得到经纬度
 * 
 * 
 */
public class LocationCDVPlugin extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) {

		if ("PluginLocationFunction".equals(action)) {
			// 得到经纬度
			Intent intent = new Intent();
			// Concatenating with "" stringifies the JSONArray, so a call with [30.5,120.1] sends
			// the text "[30.5,120.1]" under the "xy" extra.
			intent.putExtra("xy", args + "");
			intent.setAction("xx.xxx.xxxx-getxy");
			// The shared context in IndexHtml.ctx must be set before any call, since both the
			// package name and sendBroadcast come from it.
			intent.setPackage(IndexHtml.ctx.getPackageName());
			IndexHtml.ctx.sendBroadcast(intent);
			return true;
		} else {
			// Any other action name reports an error through the callback and falls through to
			// return false.
			callbackContext.error("no.......");
		}
		return false;
	}
}
