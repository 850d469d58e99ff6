/*
 * Shows a list that is filled off the main thread. onCreate prepares an empty items list, finds
 * the list and loading views, turns on the progress indicator and starts ListLoadThread with this
 * activity; handler is also built with this activity. rankNameFor is a static lookup that returns
 * a rank name for a numeric rank. With no network it starts NetWorkErrorActivity, yet setup still
 * continues.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.NetworkUtil;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class ForbesListActivity extends Activity {
	ArrayList items;
	ListView listView;
	TextView loadingText = null;
	LinearLayout titleLayout = null;
	Handler handler = new ForbesListHandler(this);

	public static String rankNameFor(int rank){
		String rankName = "";
		List ranks = QueryBuilder.create("Content").table("profilerank").where("type", "eic","profilerank").where("my.minrank", "<=", rank).where("deleted", "=", "0").orderBy("my.minrank", "@D_N").limit(1).list();
				
		for(int i = 0; i < ranks.size(); i++){
			if(ranks.get(i) instanceof DataRecord){
				DataRecord rankRecord = (DataRecord)ranks.get(i);
				rankName =  (String)rankRecord.fields.get("rankname");
			}
		}
		return rankName;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forbesviewlist);  
		if(!NetworkUtil.isNetworkAvailable(getApplicationContext())){
      		Bundle bundle = new Bundle();
      		Intent a = new Intent();
      		bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
      		a.setClass(ForbesListActivity.this, NetWorkErrorActivity.class);
      		a.putExtras(bundle);
      		a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      		startActivity(a);
      	}
		items= new ArrayList();
        titleLayout=(LinearLayout)findViewById(R.id.title_layout);
        listView =(ListView) findViewById(R.id.table_listView);
        // The indicator is switched on before the loader thread starts.
        setProgressBarIndeterminateVisibility(true);
        loadingText = (TextView) findViewById(R.id.loading);
        new ListLoadThread(this).start();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) sets the shared
		// MainActivity.skipBackNavigation flag and finishes the activity; super still runs for
		// every key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			MainActivity.skipBackNavigation = true;
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
    public void onResume() {
        super.onResume();
        //统计
        StatService.onResume(this);
    }
	 @Override
	 public void onPause() {
	        super.onPause();
	        StatService.onPause(this);
	    }
}
