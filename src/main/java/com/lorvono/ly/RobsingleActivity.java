/*
 * Shows a list of flash-sale items fetched from the server. requestRobList builds a query from the
 * profile id, device id and current time, signs it, and passes the URL to requestData. When the
 * server answers HTTP 200, requestData hands the body to parseRobItems, which appends one RobItem
 * per array element to robItems. onStart registers the activity with ActivityStack and starts a
 * RobLoadThread. A back key press stops the adapter, if one is set, and resets MyApp.robFlag to 0.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.lorvono.adapter.RobRequestManager;
import com.lorvono.bean.RobItem;
import com.lorvono.comm.DeviceUtil;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.ActivityStack;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.qlj.MD5Util;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/************************************************************************************
 * PACKAGE : com.lorvono.ly
 * FILE : RobsingleActivity.java
 * 
 *************************************************************************************
 */
public class RobsingleActivity extends Activity
{

	/**
	 * Stays null until some other code assigns it, which is why onKeyDown checks for null before
	 * calling stop().
	 */
	RobRequestManager adapter;
	ListView robListView;	
	private FrameLayout rootLayout;
	/**
	 * Raw list of RobItem. The shown code only appends to it, so each successful request adds its
	 * items after any already there.
	 */
	List robItems = new ArrayList();
	Handler handler = new RobHandler(this);

	/**
	 * Description : 请求JSON数据
	 * @param url
	 * @return
	 */
	final String requestData(String url)
	{
		// Stays null when the status is not 200, so the caller gets null in that case. On an
		// exception it is replaced by an error text with status -1.
		String responseMsg = null;
		HttpPost httpPost = new HttpPost(url);
		DefaultHttpClient httpClient = null;

		try
		{
			BasicHttpParams httpParams = new BasicHttpParams();
			// Only the connect timeout is set here, to 30000 ms (30 s); no read timeout is set.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);			
			httpClient = new DefaultHttpClient(httpParams);
			// A blocking network call, so this method must not run on the Android main thread.
			HttpResponse httpResponse = httpClient.execute(httpPost);
			
			if( httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK )
			{
				HttpEntity responseEntity = httpResponse.getEntity();
				responseMsg = EntityUtils.toString(responseEntity);
				// parseRobItems catches its own exceptions, so a malformed body does not reach the
				// catch below. The raw body is still returned.
				parseRobItems(responseMsg);
			}
		}
		catch(Exception ex)
		{
			// String.valueOf turns a null exception message into the text "null".
			responseMsg = "{status:-1,msg:\"" + String.valueOf(ex.getMessage()) + "\"}";
		}
		finally
		{
			if( httpClient != null )
			{
				// Runs on success and on failure and releases the client's connections. httpClient
				// is still null only if creating the params or the client threw.
				httpClient.getConnectionManager().shutdown();
			}
		}

		return responseMsg;
	}
	
	/**
	 * 解析返回的JSON数据
	 * @param responseMsg
	 */
	private void parseRobItems(String responseMsg){
		
		try
		{
			// The body must be a top-level JSON array. If it is an object or is not JSON, this
			// throws and nothing is added.
			JSONArray card = new JSONArray(responseMsg);
			for( int i = 0; i < card.length(); i++ )
			{
				JSONObject json = (JSONObject) card.get(i); 
				RobItem item = new RobItem();
				
				// Each getString or getLong throws when a key is missing or cannot be converted.
				// The catch wraps the whole loop, so for a 3-element array whose second element
				// lacks "robid", only the first item is kept.
				item.activityId = json.getString("activityid");
				item.robId = json.getString("robid");
				item.beginCountdown = json.getLong("begincountdown");
				item.beginDate = json.getString("begindate");
				item.beginTimestamp = json.getLong("begintimestamp");
				item.enable = json.getString("enable");
				item.endCountdown = json.getLong("endcountdown");
				item.endDate = json.getString("enddate");
				item.endTimestamp = json.getLong("endtimestamp");
				item.logo = json.getString("logo");
				item.productId = json.getString("productid");
				item.productName = json.getString("productname");
				item.remainNum = json.getString("remain_num");
				item.robPrice = json.getString("rob_price");
				item.shopPrice = json.getString("shop_price");
				item.status = json.getString("status");
				robItems.add(item);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}

	/**
	 * 请求抢购列表，token 为 "query_用户_设备_时间戳" 的MD5
	 * @param activity
	 * @return
	 */
	static boolean requestRobList(RobsingleActivity activity)
	{
		// Taken from the MyApp singleton on each call.
		String profileId = MyApp.getInstance().getProfileId();
		// Milliseconds since the epoch, written as a decimal string.
		String timestamp = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
		String deviceId = DeviceUtil.getDeviceId(activity);
		// The string given to MD5Util.signToken is the same "query_profile_device_time" text appended to
		// the URL, e.g. profile "p1", device "d1", time "123" gives "query_p1_d1_123&token=" plus
		// the token.
		String token = MD5Util.signToken("query_" + profileId + "_" + deviceId + "_" + timestamp);
		// The resulting URL is serverUrl +
		// "/ttwz/api/robapi.php?parameter=query_<profile>_<device>_<time>&token=<token>".
		activity.requestData(new StringBuilder(String.valueOf(MyApp.serverUrl)).append("/ttwz/api/robapi.php?parameter=query_").append(profileId)
				.append("_").append(deviceId).append("_").append(timestamp).append("&token=").append(token)
				.toString());
		// Returns true in every case; the response text from requestData is discarded, and results
		// reach the activity only through robItems.
		return true;
	}
	
	/* (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle) */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 判断当前的网络状态
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// When offline, opens NetWorkErrorActivity with the message under "mynetwork". This
			// method does not return here, so the layout and listener below are still set up.
			Bundle bl = new Bundle();
			Intent i = new Intent();
			bl.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			i.setClass(this, NetWorkErrorActivity.class);
			i.putExtras(bl);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
		setContentView(R.layout.guide_robsingle);
		// The title frame; RobClickListener is attached to it below.
		rootLayout = (FrameLayout) findViewById(R.id.mssp_title);
		robListView = (ListView) findViewById(R.id.mslistView);		
		
		rootLayout.setOnClickListener(new RobClickListener(this));
		
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the back key gets this cleanup; it runs before the default handling, and every key
		// still goes on to super.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			if(adapter != null)
			{
				adapter.stop();
			}
			MyApp.robFlag = 0;
		}
		   return super.onKeyDown(keyCode, event);
	}

	
	/* (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause() */
	@Override
	public void onPause()
	{
		super.onPause();
		
		// 记录或日志
		StatService.onPause(this);
	}

	
	/* (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume() */
	@Override
	public void onResume()
	{
		super.onResume();

		// 记录或日志
		StatService.onResume(this);
	}
	
	/* (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStart() */
	@Override
	protected void onStart()
	{
		super.onStart();
		// Runs on every start, so after a stop/start cycle the activity is added again and another
		// load thread is started.
		ActivityStack.getInstance().addActivity(this);
		
		//启动线程 请求json数据
		new RobLoadThread(this, (byte) 0).start();
		
	}
	
}
