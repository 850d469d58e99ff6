package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvono.data.DataRecord;
import com.lorvono.data.ProfileRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.qlq.ly.R;

import java.util.List;

public class UserusageActivity extends Activity{

	private FrameLayout titleLayout;
	
	EditText contentInput;
	TextView contentText;
	private TextView savedTimeText,expiryText;
	
	private Button saveButton;
	
	String label = "";
	
	String profileId;
	
	private String lastSaveTime="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_userusage);
		if(!NetworkUtil.isNetworkAvailable(getApplicationContext())){
			Bundle myeuTeBundle = new Bundle(); 
			Intent intent = new Intent();
			myeuTeBundle.putString("mynetwork",
					"当前网络不可用，请检查网络状态！重新登录");
					intent.setClass(UserusageActivity.this, NetWorkErrorActivity.class);
					intent.putExtras(myeuTeBundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
		}
		
		titleLayout = (FrameLayout) findViewById(R.id.userusage_title);
		
		contentInput = (EditText)findViewById(R.id.editContent);
		saveButton = (Button)findViewById(R.id.bt1);
		contentText = (TextView)findViewById(R.id.textViewContent);
		savedTimeText = (TextView)findViewById(R.id.ts2);
		expiryText = (TextView)findViewById(R.id.ts3);
		
		contentText.setVisibility(View.GONE);
		savedTimeText.setVisibility(View.GONE);
		expiryText.setVisibility(View.GONE);
		
		profileId = MyApp.getInstance().getProfileId();
		
		ProfileRecord profileRecord = ProfileRecord.fetch(profileId, "id", "profile_"+profileId);
		String contents = profileRecord.signature;
		if (!"".equals(contents) && contents != null) {
			contentInput.setText(contents);
		}
		//获得上次保存时间
		List lastLists = QueryBuilder.from("Content").key("lastloginlog_" + MyApp.getInstance().getProfileId())
				.where("type", "eic", "lastloginlog")
				.where("my.deleted", "=", "0")
				.where("my.profileid", "=", MyApp.getInstance().getProfileId())
				.limit(1).list();
		if (lastLists.size() > 0) {
			for (Object lo : lastLists) {
				if (lo instanceof DataRecord) {
					DataRecord loginlog = (DataRecord) lo;
					if (loginlog.fields.get("lastsignaturetime") != null) {
						lastSaveTime = loginlog.fields.get("lastsignaturetime").toString();
					}
				}
			}
			if(!lastSaveTime.equals("")){
				int day = 3 - NetworkUtil.daysBetween(NetworkUtil.currentDate(),lastSaveTime.substring(0, 10));
				if(day<=3 && day>0){
					savedTimeText.setVisibility(View.VISIBLE);
					expiryText.setVisibility(View.VISIBLE);
					savedTimeText.setText("您上次的保存时间是"+lastSaveTime);
					expiryText.setText("您的个性主题还有"+day+"天将会失效");
				}else{
					savedTimeText.setVisibility(View.VISIBLE);
					expiryText.setVisibility(View.VISIBLE);
					savedTimeText.setText("您上次的保存时间是"+lastSaveTime);
					expiryText.setText("您的个性主题已失效。");
				}
			}else{
				savedTimeText.setVisibility(View.VISIBLE);
				savedTimeText.setText("您保存的个性主题已失效，请重新填写您的个性主题。");
			}
		} else {
			savedTimeText.setVisibility(View.VISIBLE);
			savedTimeText.setText("您还未保存过个性主题。");
		}
		titleLayout.setOnClickListener(new UsageTitleClick(this));
		saveButton.setOnClickListener(new UsageSaveClick(this));

	}
	
	Handler handler = new UsageHandler(UserusageActivity.this);
	
}
