/*
 * Shows commission details in an expandable list. onStart resets every collection and starts
 * CommissionLoadTask. loadCommissions fills the parallel lists from commission and bill-water
 * queries, loads their orders, builds childItems and groupItems, then sends message 1 to the
 * handler. onCreate shows the totals from the "commission" extra and runs CartUtil.sync once while
 * BaseActivity.needSync is set.
 */
package com.lorvono.ly;

import android.app.ExpandableListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.data.DataRecord;
import com.lorvono.data.Query;
import com.lorvono.util.CartUtil;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.ActivityStack;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提成明细页面
 * */
public class CommissionAcitivity extends ExpandableListActivity {

	private FrameLayout labourMingxiLayout;

	private TextView totalCommission;

	private TextView commmissionDate;

	private TextView commissionMoney;
	
	/** 提成及流水记录，按记录 id 存放 */
	HashMap commissionMap = new HashMap();

	/** 每条记录对应的订单 id */
	List orderIds = new ArrayList();
	/** 每条记录的 id，与 orderIds 一一对应 */
	List commissionKeys = new ArrayList();

	/** 订单 id 对应的订单号 */
	HashMap orderNoMap = new HashMap();

	/**
	 * Each row holds date, orders_no (order number plus a status line) and amount, and is added
	 * only when that record's order was loaded.
	 */
	ArrayList childItems = new ArrayList();

	/**
	 * Each entry is a one-element list holding consignee, orderstotal and ordername for one
	 * record.
	 */
	List groupItems = new ArrayList();

	HashMap orderMap = new HashMap();
	
	Handler handler = new CommissionHandler(this);

	/** 加载提成记录和提成流水，整理成列表数据后通知 handler */
	static void loadCommissions(CommissionAcitivity acitivity) {
		int index = 0;
		// Commissions are read first, so their entries come before the bill-water ones in orderIds
		// and commissionKeys.
		for (Object o : Query.from("Content").cacheKey("commissions_" + MyApp.getInstance().getProfileId())
				.where("type", "eic", "commissions").where("my.deleted", "=", "0")
				.where("my.profileid", "=", MyApp.getInstance().getProfileId())
				.where("my.commissionsource", "=", "0").orderBy("published", "@D").offset(0).limit(-1).list()) {
			if (o instanceof DataRecord) {
				DataRecord record = (DataRecord) o;
				CommissionItem item = new CommissionItem(acitivity);
				// Concatenating with "" turns a missing field into the text "null" instead of
				// null, so these strings are never null.
				item.commissionType = "" + record.fields.get("commissiontype");
				item.orderId = "" + record.fields.get("orderid");
				item.date = String.valueOf(record.date);
				item.amount = "" + record.fields.get("amount");
				// The lists grow together, so position i in both always describes the same record.
				// If a record id repeats, the map keeps the later item and both list entries
				// remain.
				acitivity.commissionMap.put(record.id.toString(), item);
				acitivity.orderIds.add(item.orderId);
				acitivity.commissionKeys.add(record.id.toString());
			}
		}
		// Bill waters are appended after all commissions, so the combined list is ordered by
		// published within each source, not across both.
		for (Object o : Query.from("Content").cacheKey("billwaters_" + MyApp.getInstance().getProfileId()).where("type", "eic", "billwaters")
				.where("my.deleted", "=", "0").where("my.profileid", "=", MyApp.getInstance().getProfileId())
				.where("my.billwatertype", "in", "commission,deductpercentage").orderBy("published", "@D")
				.offset(0).limit(-1).list()) {
			if (o instanceof DataRecord) {
				DataRecord record = (DataRecord) o;
				CommissionItem item = new CommissionItem(acitivity);
				item.billWaterType = "" + record.fields.get("billwatertype");
				item.commissionType = "" + record.fields.get("commissiontype");
				item.orderId = "" + record.fields.get("orderid");
				// 有提交时间时用提交时间，否则用发布时间
				if (record.fields.get("submitdatetime") != null
						&& !"".equals("" + record.fields.get("submitdatetime"))
						&& !"null".equals("" + record.fields.get("submitdatetime"))) {
					item.date = "" + record.fields.get("submitdatetime");
				} else {
					item.date = String.valueOf(record.date);
				}
				item.amount = "" + record.fields.get("amount");
				acitivity.commissionMap.put(record.id.toString(), item);
				acitivity.orderIds.add(item.orderId);
				acitivity.commissionKeys.add(record.id.toString());
			}
		}
		if (acitivity.orderIds.size() > 0) {
			for (DataRecord order : (List<DataRecord>) DataRecord.loadByIds(acitivity.orderIds, "orders", 4)) {
				acitivity.orderNoMap.put(order.id, order.fields.get("orders_no").toString());
				OrderSummary summary = new OrderSummary(acitivity);
				summary.consignee = "" + order.fields.get("consignee");
				summary.orderName = "" + order.fields.get("ordername");
				summary.ordersTotal = "" + order.fields.get("sumorderstotal");
				summary.ordersNo = "" + order.fields.get("orders_no");
				acitivity.orderMap.put(order.id, summary);
			}
			for (int i = 0; i < acitivity.orderIds.size(); i++) {
				CommissionItem item = (CommissionItem) acitivity.commissionMap.get(acitivity.commissionKeys.get(i));
				// "0" gives the frozen label and "1" the settled label. Any other value, including
				// "null", gives the returned label.
				String status = item.commissionType.equals("0") ? "冻结中"
						: item.commissionType.equals("1") ? "已结算" : "已退货";
				HashMap row = new HashMap();
				// The first 11 characters are kept. A 19-character value keeps characters 0 to 10,
				// while a value shorter than 11 makes substring throw and leaves an empty date.
				try {
					row.put("date", ((CommissionItem) acitivity.commissionMap.get(acitivity.commissionKeys.get(i))).date
							.substring(0, 11));
				} catch (Exception e) {
					row.put("date", "");
				}
				// Records whose order was not loaded get no row, so childItems can be shorter than
				// orderIds.
				if (acitivity.orderNoMap.get(acitivity.orderIds.get(i)) != null) {
					row.put("orders_no", (String) acitivity.orderNoMap.get(acitivity.orderIds.get(i)) + "\n" + status);
					row.put("amount",
							((CommissionItem) acitivity.commissionMap.get(acitivity.commissionKeys.get(i))).amount);
					acitivity.childItems.add(row);
				}
			}
		}
		// This pass visits the same positions, so two records sharing one order each get their own
		// group.
		for (; index < acitivity.orderIds.size(); index++) {
			HashMap detail = new HashMap();
			ArrayList details = new ArrayList();
			if (acitivity.orderMap.get(acitivity.orderIds.get(index)) != null) {
				detail.put("consignee", ((OrderSummary) acitivity.orderMap.get(acitivity.orderIds.get(index))).consignee);
				detail.put("orderstotal",
						((OrderSummary) acitivity.orderMap.get(acitivity.orderIds.get(index))).ordersTotal);
				detail.put("ordername", ((OrderSummary) acitivity.orderMap.get(acitivity.orderIds.get(index))).orderName);
				details.add(detail);
				acitivity.groupItems.add(details);
			}
		}
		// The message is sent even when nothing was found, so the handler receives it with empty
		// lists.
		acitivity.handler.sendEmptyMessage(1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_commission);
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// 如果网络不可用
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent.setClass(this, NetWorkErrorActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}

		// The extra must hold at least two comma-separated values. For "120.5,30" the header shows
		// 120.5 as total and 30 as frozen, and a value without a comma throws
		// ArrayIndexOutOfBoundsException.
		String cInfo = getIntent().getExtras().getString("commission");

		labourMingxiLayout = (FrameLayout) findViewById(R.id.mingxi_title);
		totalCommission = (TextView) findViewById(R.id.tv1);
		commmissionDate = (TextView) findViewById(R.id.tv2);
		commissionMoney = (TextView) findViewById(R.id.tv3);

		commmissionDate.setText("提成日期");
		commissionMoney.setText("金额");

		totalCommission.setText("总提成:" + cInfo.split(",")[0] + "         冻结金:"
				+ cInfo.split(",")[1]);

		labourMingxiLayout
				.setOnClickListener(new CommissionBackListener(this));

		if (BaseActivity.needSync) {
			CartUtil.init();
			String field = "commission,deductpercentage";
			String resultcode = "ticheng";
			String type = "in";
			CartUtil.sync(field, resultcode, type);

			// Clearing the shared flag makes later openings skip the sync until another screen
			// sets it again.
			BaseActivity.needSync = false;
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityStack.getInstance().push(this);
		// Fresh collections on every start mean that returning to the screen reloads from scratch
		// instead of appending to the old lists.
		commissionMap = new HashMap();
		orderIds = new ArrayList();
		commissionKeys = new ArrayList();
		orderNoMap = new HashMap();
		childItems = new ArrayList();
		groupItems = new ArrayList();
		orderMap = new HashMap();
		new CommissionLoadTask(this).start();
	}

}
