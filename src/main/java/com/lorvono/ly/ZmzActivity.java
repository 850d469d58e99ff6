/*
 * Shows five menu rows. Each one opens DesActivity with a "mainPageInfo" string from "1" to "5".
 * The fifth row is hidden when the profile lookup returns nothing or a literal "null" value. This
 * activity is the click listener for all five rows and tells them apart by view id.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TableLayout;

import com.baidu.mobstat.StatService;
import com.lorvono.data.ProfileRecord;
import com.lorvono.util.MyApp;
import com.qlq.ly.R;

public class ZmzActivity extends Activity implements View.OnClickListener {
	private TableLayout rhqzqTable, zmldqTable, nzlxqTable, zqyxzTable, yqyqzTable;
	private Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.guide_zmz2);
		
	    rhqzqTable = (TableLayout)findViewById(R.id.more_rhqzq);
	    zmldqTable = (TableLayout)findViewById(R.id.more_zmldq);
	    nzlxqTable = (TableLayout)findViewById(R.id.more_nzlxq);
	    zqyxzTable = (TableLayout)findViewById(R.id.more_zqyxz);
	    yqyqzTable = (TableLayout)findViewById(R.id.more_yqyqz);
	    // The lookup uses the current profile id. Only its result decides whether the fifth row is
	    // shown.
	    ProfileRecord record = ProfileRecord.find(MyApp.getInstance().getProfileId(), "id", "profile");
	    // Compares with the four-letter string "null", so a stored text value of "null" is treated
	    // the same as no record.
	    if(record == null || record.value.equals("null"))
	    	yqyqzTable.setVisibility(View.GONE);
	    //设置监听点击事件
	    rhqzqTable.setOnClickListener(this);
	    zmldqTable.setOnClickListener(this);
	    nzlxqTable.setOnClickListener(this);
	    zqyxzTable.setOnClickListener(this);
	    // The fifth row still gets a listener while hidden, but a GONE view cannot be tapped.
	    yqyqzTable.setOnClickListener(this);
	    
	}
		
	@Override
	public void onClick(View v) {
		// A new Intent and Bundle are made on every click, so no extras carry over from an earlier
		// tap.
		intent = new Intent();
		Bundle bundle = new Bundle();
		
		// The case order matches the row order. Example: tapping the third row sends "3". An id
		// that is not listed does nothing.
		switch (v.getId()) {
			case R.id.more_rhqzq:
				bundle.putString("mainPageInfo", "1");
				intent.setClass(ZmzActivity.this, DesActivity.class).putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.more_zmldq:
				bundle.putString("mainPageInfo", "2");
				intent.setClass(ZmzActivity.this, DesActivity.class).putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.more_nzlxq:
				bundle.putString("mainPageInfo", "3");
				intent.setClass(ZmzActivity.this, DesActivity.class).putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.more_zqyxz:
				bundle.putString("mainPageInfo", "4");
				intent.setClass(ZmzActivity.this, DesActivity.class).putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.more_yqyqz:
				bundle.putString("mainPageInfo", "5");
				intent.setClass(ZmzActivity.this, DesActivity.class).putExtras(bundle);
				startActivity(intent);
				break;
		}
		
	}
	
	 @Override
	    public void onPause() {
	        super.onPause();
	  	   StatService.onPause(this);
	    }
	 
	    @Override
	    public void onResume() {
	        super.onResume();
	  	   StatService.onResume(this);
	    }
	 
		@Override
		protected void onRestart() {
			// Only calls the superclass, so a restart reloads nothing; the profile check in
			// onCreate is not run again.
			super.onRestart();
		}
	    
}
