package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.adapter.OrderHelper;
import com.lorvono.bean.OrderItem;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The first page of "my orders": the signed-in profile's unpaid orders, newest first, each with
 * its name, state, count and amount. A tap on one opens it to pay (ContinuePaymentActivity).
 * (A page of "my orders", started by its LocalActivityManager, which only creates it.)
 */
public class Act3 extends Activity {
	ListView orderListView;
	TextView emptyView;
	List orders = new ArrayList();
	List items = new ArrayList();

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			orderListView.setAdapter(new OrderHelper(Act3.this, items));
			emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
		}
	};

	/** Whether this page lists the paid orders (else the unpaid ones). */
	boolean paid() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_wddd_list);
		orderListView = (ListView) findViewById(R.id.wddd_list);
		emptyView = (TextView) findViewById(R.id.wddd_empty);
		emptyView.setText(paid() ? "您还没有已付款的订单" : "您还没有待付款的订单");
		orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openOrder((DataRecord) orders.get(position));
			}
		});
		new Thread() {
			@Override
			public void run() {
				loadOrders();
			}
		}.start();
	}

	void loadOrders() {
		String profileId = MyApp.getInstance().getProfileId();
		List records = QueryBuilder.from("Content").table("orders").where("type", "eic", "orders")
				.where("my.purchases", "=", profileId).where("my.deleted", "=", "0")
				.where("my.tradestatus", paid() ? "!=" : "=", "WAIT_BUYER_PAY").orderBy("published", "@D").list();
		List loaded = new ArrayList();
		for (Object o : records) {
			DataRecord order = (DataRecord) o;
			OrderItem item = new OrderItem();
			item.productName = order.fields.get("ordername") + "\n订单号：" + order.fields.get("orders_no");
			item.productThumbnail = "" + order.fields.get("orderthumb");
			item.propertyDesc = "" + order.fields.get("order_status");
			item.quantity = "" + order.fields.get("productcount");
			item.totalPrice = "" + order.fields.get("sumorderstotal");
			loaded.add(item);
		}
		orders = records;
		items = loaded;
		handler.sendEmptyMessage(0);
	}

	/** An unpaid order opens to be paid. */
	void openOrder(DataRecord order) {
		Bundle bundle = new Bundle();
		bundle.putString("orderid", order.id);
		bundle.putString("suppliers", "" + order.fields.get("suppliers"));
		Intent intent = new Intent(this, ContinuePaymentActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
