package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The account book's income tab (收益明细): the share income and the commissions of the
 * signed-in profile, each opening its details, then every income of the bill, newest first.
 */
public class Act1 extends Activity implements AdapterView.OnItemClickListener {
	/** The tab shown last; refresh() reloads it. */
	static Act1 instance;
	ListView listView;
	final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
	String shareTotal = "0";
	String commissionTotal = "0";
	String commissionFrozen = "0";

	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			rows.clear();
			rows.addAll((List<Map<String, String>>) msg.obj);
			listView.setAdapter(new SimpleAdapter(Act1.this, rows, android.R.layout.simple_list_item_2,
					new String[] { "title", "amount" }, new int[] { android.R.id.text1, android.R.id.text2 }));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListView(this);
		setContentView(listView);
		listView.setOnItemClickListener(this);
		instance = this;
		load();
	}

	/** Loads the shown income tab again. */
	static void refresh() {
		if (instance != null) {
			instance.load();
		}
	}

	void load() {
		new Thread() {
			@Override
			public void run() {
				handler.obtainMessage(1, loadRows()).sendToTarget();
			}
		}.start();
	}

	List<Map<String, String>> loadRows() {
		String profileId = MyApp.getInstance().getProfileId();
		List bills = QueryBuilder.from("Content").table("billwaters_" + profileId).where("type", "eic", "billwaters")
				.where("my.deleted", "=", "0").where("my.profileid", "=", profileId)
				.orderBy("published", "@D").list();
		BigDecimal share = BigDecimal.ZERO;
		List<Map<String, String>> incomes = new ArrayList<Map<String, String>>();
		for (Object o : bills) {
			DataRecord bill = (DataRecord) o;
			String amount = String.valueOf(bill.fields.get("amount"));
			if (amount.startsWith("-")) {
				continue;
			}
			if ("share".equals(bill.fields.get("billwatertype"))) {
				share = share.add(number(amount));
			}
			incomes.add(row(Act2.typeName(String.valueOf(bill.fields.get("billwatertype"))) + "  "
					+ String.valueOf(bill.published), "¥" + amount));
		}
		BigDecimal total = BigDecimal.ZERO;
		BigDecimal frozen = BigDecimal.ZERO;
		for (Object o : QueryBuilder.from("Content").table("commissions_" + profileId)
				.where("type", "eic", "commissions").where("my.deleted", "=", "0")
				.where("my.profileid", "=", profileId).where("my.commissionsource", "=", "0").list()) {
			DataRecord commission = (DataRecord) o;
			BigDecimal amount = number(String.valueOf(commission.fields.get("amount")));
			total = total.add(amount);
			if ("0".equals(commission.fields.get("commissiontype"))) {
				frozen = frozen.add(amount);
			}
		}
		shareTotal = share.toPlainString();
		commissionTotal = total.toPlainString();
		commissionFrozen = frozen.toPlainString();
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		list.add(row("分享收益", "¥" + shareTotal));
		list.add(row("提成收益", "¥" + commissionTotal + "（冻结 ¥" + commissionFrozen + "）"));
		list.addAll(incomes);
		return list;
	}

	static BigDecimal number(String text) {
		try {
			return new BigDecimal(text.trim());
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	static Map<String, String> row(String title, String amount) {
		Map<String, String> row = new HashMap<String, String>();
		row.put("title", title);
		row.put("amount", amount);
		return row;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		if (position == 0) {
			bundle.putString("share", shareTotal);
			intent.setClass(this, ShareAcitivity.class);
		} else if (position == 1) {
			bundle.putString("commission", commissionTotal + "," + commissionFrozen);
			intent.setClass(this, CommissionAcitivity.class);
		} else {
			return;
		}
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
