package org.apache.cordova.qlj.action;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.JavascriptInterface;

public class Contact{

	@JavascriptInterface
	public void call(String mess) {
		Intent sendIntent=new Intent();
		// Index's receiver handles this action: a "close" extra finishes it (and IndexHtml, whose
		// receiver takes "close" too), otherwise "title" becomes its info text. IndexHtml.ctx must
		// be set first.
		sendIntent.setAction("xx.xxx.xxxx_index" );
		sendIntent.putExtra("title",mess);
		LocalBroadcastManager.getInstance(IndexHtml.ctx).sendBroadcast(sendIntent);
	}

	@JavascriptInterface
	public void callStr(String arg0) {

		Intent sendIntent=new Intent();
		sendIntent.setAction("xx.xxx.xxxx_index" );
		sendIntent.putExtra("title",arg0+"DDDD");
		
		LocalBroadcastManager.getInstance(IndexHtml.ctx).sendBroadcast(sendIntent);
	}

	@JavascriptInterface
	public void showcontacts() {
	}
	@JavascriptInterface
	public void index() {
		Intent sendIntent=new Intent();
		sendIntent.setAction("xx.xxx.xxxx_index" );
		sendIntent.putExtra("close","true");
		
		LocalBroadcastManager.getInstance(IndexHtml.ctx).sendBroadcast(sendIntent);
	}
}
