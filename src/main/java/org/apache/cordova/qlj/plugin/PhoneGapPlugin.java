/*
 * Handles "PluginFunction" calls by parsing a JSON object out of the first argument and choosing
 * one of four broadcasts by its "type" field, each limited to this app's package through the
 * shared context in IndexHtml.ctx. Both share types copy the title, desprition, logo and url
 * fields into the intent, while the two navigation types send only the action. On success nothing
 * is sent back through the callback.
 */
package org.apache.cordova.qlj.plugin;

import android.content.Intent;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.apache.cordova.qlj.action.IndexHtml;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 分享插件，自定义插件
 * 
 * 
 */
public class PhoneGapPlugin extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		if ("PluginFunction".equals(action)) {
			// 分享给好友
			JSONObject obj2 = (JSONObject) new JSONTokener((String) args.get(0))
					.nextValue();
			// The first argument must be a string holding a JSON object; if "type" or a needed
			// field is missing, getString throws a JSONException that execute passes on to its
			// caller.
			String type = obj2.getString("type");
			if (type.equals("sharefriends")) {
				Intent intent = new Intent();
				intent.putExtra("title", obj2.getString("title"));
				// The key is spelled "desprition" both in the incoming JSON and in the extra, so
				// the spelling must stay the same on both sides.
				intent.putExtra("desprition", obj2.getString("desprition"));
				intent.putExtra("logo", obj2.getString("logo"));
				intent.putExtra("url", obj2.getString("url"));
				intent.setAction("xx.xxx.xxxx-sharefriends");
				intent.setPackage(IndexHtml.ctx.getPackageName());
				IndexHtml.ctx.sendBroadcast(intent);
			} else if (type.equals("sharefriendcircle")) {
				// 朋友圈分享
				Intent intent = new Intent();
				intent.putExtra("title", obj2.getString("title"));
				intent.putExtra("desprition", obj2.getString("desprition"));
				intent.putExtra("logo", obj2.getString("logo"));
				intent.putExtra("url", obj2.getString("url"));
				intent.setAction("xx.xxx.xxxx-sharefriendcircle");
				intent.setPackage(IndexHtml.ctx.getPackageName());
				IndexHtml.ctx.sendBroadcast(intent);
			} else if (type.equals("historyback")) {
				Intent intent = new Intent();
				intent.setAction("xx.xxx.xxxx-historyback");
				intent.setPackage(IndexHtml.ctx.getPackageName());
				IndexHtml.ctx.sendBroadcast(intent);
			} else if (type.equals("gotohomepage")) {
				Intent intent = new Intent();
				intent.setAction("xx.xxx.xxxx-gotohomepage");
				intent.setPackage(IndexHtml.ctx.getPackageName());
				IndexHtml.ctx.sendBroadcast(intent);
			}
			// A type that matches none of the four branches sends no broadcast but still returns
			// true.
			return true;
		} else {
			// Only the action name is checked here, so an unknown action gets an error callback
			// and false.
			callbackContext.error("no.......");
		}
		return false;
	}
}
