package com.lorvono.ly;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The account book's spending tab (支出流水): every payment of the bill, newest first. */
public class Act2 extends Activity {
	ListView listView;

	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			listView.setAdapter(new SimpleAdapter(Act2.this, (List<Map<String, String>>) msg.obj,
					android.R.layout.simple_list_item_2, new String[] { "title", "amount" },
					new int[] { android.R.id.text1, android.R.id.text2 }));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListView(this);
		setContentView(listView);
		new Thread() {
			@Override
			public void run() {
				String profileId = MyApp.getInstance().getProfileId();
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (Object o : QueryBuilder.from("Content").table("billwaters_" + profileId)
						.where("type", "eic", "billwaters").where("my.deleted", "=", "0")
						.where("my.profileid", "=", profileId).orderBy("published", "@D").list()) {
					DataRecord bill = (DataRecord) o;
					String amount = String.valueOf(bill.fields.get("amount"));
					if (amount.startsWith("-")) {
						rows.add(Act1.row(typeName(String.valueOf(bill.fields.get("billwatertype"))) + "  "
								+ String.valueOf(bill.published), "¥" + amount));
					}
				}
				handler.obtainMessage(1, rows).sendToTarget();
			}
		}.start();
	}

	/** The name a kind of bill entry is shown under. */
	static String typeName(String type) {
		if ("share".equals(type)) {
			return "分享收益";
		} else if ("commission".equals(type)) {
			return "提成";
		} else if ("deductpercentage".equals(type)) {
			return "扣点";
		} else if ("donation".equals(type)) {
			return "爱心捐款";
		} else if ("takecash".equals(type) || "takecashs".equals(type)) {
			return "提现";
		}
		return "消费";
	}
}
