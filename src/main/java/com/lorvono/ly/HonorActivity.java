/*
 * Shows a web view screen with a back image. onCreate checks the network and binds the views. Each
 * onStart registers the activity with ActivityStack and starts HonorLoadThread. loadHandler is an
 * HonorHandler created with the activity itself.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.ActivityStack;
import com.lorvono.widget.MyWebview;
import com.qlq.ly.R;

public class HonorActivity extends Activity{
	MyWebview webView;
	private ImageView backButton;
	String honorUrl;
	String honorTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.guide_honor);
		//检查网络是否可用
    	if(!NetworkUtil.isNetworkAvailable(getApplicationContext())){
    		Bundle bundle = new Bundle();
			Intent intent = new Intent();
			bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent.setClass(this, NetWorkErrorActivity.class);
			intent.putExtras(bundle); 
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
    	}
    	this.webView=(MyWebview)findViewById(R.id.h1);
    	this.backButton=(ImageView)findViewById(R.id.h2);
    	this.backButton.setOnClickListener(new HonorBackClickListener(this));
	}
	
	  @Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, not only the first, so each return to the screen adds the activity
		// to ActivityStack again and starts another load.
		ActivityStack.getInstance().addActivity(this);
		new HonorLoadThread(this).start();
	}
	Handler loadHandler=new HonorHandler(this);

}
