/*
 * Lists the current profile's delivery addresses, newest first. onCreate reads the type, order id
 * and cart ids from the intent and attaches listeners. onStart registers with ActivityStack and
 * starts a LoadAddressThread. loadAddresses turns the query result into AddressItems, stores them
 * and posts message 1 when the query returned anything or 3 when it was empty.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.lorvono.bean.AddressItem;
import com.lorvono.data.DataRecord;
import com.lorvono.data.Query;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.ActivityStack;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写订单中的送货地址页面
 * */
public class DeliverAddressActivity extends Activity{
	
	
	Handler handler = new DeliverAddressHandler(this);
	
	RelativeLayout tipLayout;
	private FrameLayout titleLayout;
	ListView addressListView;
	private Button addButton;
	private Button confirmButton;
	
	/**
	 * Replaced by a complete new list from loadAddresses, which onStart starts each time the screen
	 * becomes visible.
	 */
	List addresses  = new ArrayList();
	
	String sourceType;
	String orderId;
	List cartIds;
	
	//加载当前用户的送货地址
	static void loadAddresses(DeliverAddressActivity activity) {
		List list = Query.from("SimpleContent").collection("deliveraddress_" + MyApp.getInstance().getProfileId())
				.where("type", "eic", "deliveraddress").where("my.profileid", "=", MyApp.getInstance().getProfileId())
				.orderBy("published", "@D").find();
		List loaded = new ArrayList();
		// Non-DataRecord entries are skipped, so message 1 can follow with an empty list if the
		// query returned only such entries.
		if (list.size() > 0) {
			for (Object o : list) {
				if (o instanceof DataRecord) {
					DataRecord record = (DataRecord) o;
					AddressItem item = new AddressItem();
					item.id = record.id;
					item.consignee = record.fields.get("consignee").toString();
					item.mobile = record.fields.get("mobile").toString();
					item.address = record.fields.get("address").toString();
					item.province = record.fields.get("province").toString();
					item.city = record.fields.get("city").toString();
					// A missing district is shown as an empty string.
					if (record.fields.get("district") != null) {
						item.district = record.fields.get("district").toString();
					} else {
						item.district = "";
					}
					// A record without a selected flag is reloaded by id and saved with "0", so
					// later loads find the flag set.
					if (record.fields.get("selected") != null) {
						item.selected = record.fields.get("selected").toString();
					} else {
						//没有选中状态时保存为未选中
						item.selected = "0";
						DataRecord stored = DataRecord.load(record.id.toString(), "deliveraddress_" + MyApp.getInstance().getProfileId(), 3);
						stored.fields.put("selected", "0");
						stored.save("deliveraddress_" + MyApp.getInstance().getProfileId());
					}
					loaded.add(item);
				}
			}
			activity.addresses = loaded;
			activity.handler.sendEmptyMessage(1);
			return;
		}
		activity.addresses = loaded;
		activity.handler.sendEmptyMessage(3);
	}
	
	@Override
	protected void onCreate(Bundle paramBundle) {
		
		super.onCreate(paramBundle);
		this.setContentView(R.layout.guide_address);
		
		// Without a network the error screen is started, but setup continues because onCreate does
		// not return.
		if(!NetworkUtil.isNetworkAvailable(getApplicationContext())){
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			
			bundle.putString("mynetwork", "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u6001\uff01\u91cd\u65b0\u767b\u5f55");
			
			
			intent.setClass(DeliverAddressActivity.this, NetWorkErrorActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		
		// getExtras must not be null here.
		Bundle bundle = getIntent().getExtras();
		sourceType = bundle.getString("type");
		orderId = bundle.getString("orderid");
		titleLayout = (FrameLayout)findViewById(R.id.address_title);
		tipLayout = (RelativeLayout)findViewById(R.id.address_ts);
		addressListView = (ListView)findViewById(R.id.address_list);
		addButton = (Button)findViewById(R.id.address_add);
		confirmButton = (Button)findViewById(R.id.address_queren);
		
		// Null when the intent carries no such list.
		cartIds = getIntent().getStringArrayListExtra("shoppingcatrsid");
		
		//返回
		titleLayout.setOnClickListener(new DeliverAddressTitleListener(this));
		
		addButton.setOnClickListener(new AddAddressListener(this));
		
		confirmButton.setOnClickListener(new ConfirmAddressListener(this));
		
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		//Activity页面栈管理器
		ActivityStack.getInstance().addActivity(this);
		
		// Runs on every start, so the address list is queried again whenever the screen comes
		// back; ActivityStack.addActivity above is also called each time.
		new LoadAddressThread(this).start();
	}
	
	
	@Override
	public void onPause(){
		super.onPause();
	    StatService.onPause(this); 
	}

	@Override
	public void onResume(){
		super.onResume();
		StatService.onResume(this); 
	}
	
	
}
