/*
 * Lists orders in which the current profile's friends bought one product, identified by the
 * "position" intent extra. onCreate starts OrdersLoadThread with this activity. loadOrders does
 * the lookup in three steps: friend ids, then matching order ids, then the order records, with
 * each record turned into a map of display fields plus the friend's profile image. Results go to
 * orders, and handler is built with this activity. With no network it starts NetWorkErrorActivity,
 * yet setup still continues.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.data.BasicRecord;
import com.lorvono.data.Condition;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendsActivity extends Activity {
	// 加载数据线程
    private OrdersLoadThread loader;
    String position  = null;
    
	@SuppressWarnings("rawtypes")
	List orders;
	ListView listView;

	TextView loadingText;
	private FrameLayout titleLayout;
	
	// Handler 对象
	Handler handler = new FriendsHandler(this);

	// 查询好友购买当前商品的订单
	@SuppressWarnings({ "rawtypes", "unchecked" })
	void loadOrders() {
		// orders is replaced with a fresh list on each call, so running the lookup again does not
		// append to old results.
		List friendIds = new ArrayList();
		List orderIds = new ArrayList();
		orders = new ArrayList();
		List friends = QueryBuilder.create("Content").table("friends,friends_" + MyApp.getInstance().getProfileId())
				.where("type", "eic", "friends").where("profileid", "=", MyApp.getInstance().getProfileId()).list();
		// Each friendid is stored as a string; a record that lacks that field makes toString throw
		// a NullPointerException.
		if (friends.size() > 0) {
			for (Object o : friends) {
				if (o instanceof DataRecord) {
					friendIds.add(((DataRecord) o).fields.get("friendid").toString());
				}
			}
		}
		List profiles = BasicRecord.fetchAll(friendIds, "profile");
		// Maps profile id to image so each order can look up a picture by the id in its purchases
		// field. An order with no matching profile gets a null image.
		Map images = new HashMap();
		for (BasicRecord profile : (List<BasicRecord>) profiles) {
			images.put(profile.id, profile.image);
		}
		// Keeps only orders for this product that have trade status "trade", are not deleted, are
		// authored by a friend, and have my.biographical equal to 1 or 2.
		for (Object o : QueryBuilder.create("Content").table("orders_product").where("type", "eic", "orders_product")
				.where("my.products", "=", position).where("my.tradestatus", "=", "trade").where("my.deleted", "=", "0")
				.where("author", "in", friendIds)
				.filter(Condition.or(Condition.of("my.biographical", "=", "1"), Condition.of("my.biographical", "=", "2")))
				.orderBy("published", "@D").list()) {
			if (o instanceof DataRecord) {
				orderIds.add(((DataRecord) o).fields.get("ordersid").toString());
			}
		}
		// Each order needs purchases, mobile, consignee and biographical fields, because toString
		// is called on every one of them; consignee is stored under the key name.
		for (DataRecord order : (List<DataRecord>) DataRecord.fetchAll(orderIds, "orders", 4)) {
			Map item = new HashMap();
			item.put("image", (String) images.get(order.fields.get("purchases").toString()));
			item.put("mobile", order.fields.get("mobile").toString());
			item.put("name", order.fields.get("consignee").toString());
			item.put("time", order.time);
			item.put("biographical", order.fields.get("biographical").toString());
			orders.add(item);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_friends);
		if(!NetworkUtil.isNetworkAvailable(getApplicationContext())){
      		Bundle bundle = new Bundle();
      		Intent a = new Intent();
      		bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
      		a.setClass(FriendsActivity.this, NetWorkErrorActivity.class);
      		a.putExtras(bundle);
      		a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      		startActivity(a);
      	}
		// The launching intent must carry extras; otherwise getExtras returns null and this line
		// throws.
		position = (String)(getIntent().getExtras().getString("position"));
		listView = ((ListView) findViewById(R.id.xListView));
		titleLayout=(FrameLayout)findViewById(R.id.friends_title);
		loadingText = (TextView) findViewById(R.id.loading);
		loader = new OrdersLoadThread(this);
		loader.start();
		titleLayout.setOnClickListener(new FriendsTitleClickListener(this));
	} 
}
