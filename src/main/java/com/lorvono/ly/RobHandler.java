package com.lorvono.ly;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lorvono.adapter.RobRequestManager;
import com.lorvono.bean.RobItem;

import java.util.ArrayList;

/**
 * Lists the flash sales loaded (message 0), counting down. A tap on a sale: one not begun yet
 * says so; in one that runs, has pieces left and the profile may still buy in (enable), the
 * piece is won; otherwise it is missed. Won or missed, the result shows in Robsingle_DialogActivity
 * ("from" the sale price when won, "000000" when missed).
 */
class RobHandler extends Handler {
	private final RobsingleActivity activity;

	RobHandler(RobsingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0) {
			return;
		}
		if (activity.adapter != null) {
			activity.adapter.stop();
		}
		activity.adapter = new RobRequestManager(activity, new ArrayList(activity.robItems));
		activity.robListView.setAdapter(activity.adapter);
		activity.robListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				RobItem item = (RobItem) parent.getItemAtPosition(position);
				if ("0".equals(item.status)) {
					Toast.makeText(activity, "抢购还未开始，请稍候", Toast.LENGTH_SHORT).show();
					return;
				}
				int remain;
				try {
					remain = Integer.parseInt(item.remainNum);
				} catch (NumberFormatException e) {
					remain = 0;
				}
				boolean won = "1".equals(item.status) && "1".equals(item.enable) && remain > 0;
				Bundle bundle = new Bundle();
				bundle.putString("from", won ? item.robPrice : "000000");
				bundle.putString("positions", item.productId);
				bundle.putString("kucun", "" + remain);
				Intent intent = new Intent(activity, Robsingle_DialogActivity.class);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		});
	}
}
