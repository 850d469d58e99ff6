package com.lorvono.ly;

import android.view.View;

import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;
import com.lorvono.widget.ToastUtil;

import java.util.List;

/**
 * The product screen's collect button: a signed-in profile collects the product (a
 * "mycollections" record), or, when it is collected, gives it up (the record is marked deleted);
 * the state handler shows which (message 2 collected, 3 given up).
 */
class GoodsCollectClickListener implements View.OnClickListener {
	private final GoodsActivity activity;

	GoodsCollectClickListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		final String profileId = MyApp.getInstance().getProfileId();
		if (profileId == null || profileId.length() == 0) {
			ToastUtil.show(activity, "请先登录");
			return;
		}
		final boolean collected = activity.isCollected;
		new Thread() {
			@Override
			public void run() {
				List rows = QueryBuilder.from("Content").table("mycollections").where("type", "eic", "mycollections")
						.where("my.deleted", "=", "0").where("my.profileid", "=", profileId)
						.where("my.productid", "=", activity.positions).list();
				if (collected) {
					for (Object row : rows) {
						if (row instanceof DataRecord) {
							((DataRecord) row).fields.put("deleted", "1");
							((DataRecord) row).save("mycollections");
						}
					}
				} else if (rows.isEmpty()) {
					DataRecord collection = DataRecord.create("mycollections", "");
					collection.fields.put("profileid", profileId);
					collection.fields.put("productid", activity.positions);
					collection.fields.put("deleted", "0");
					collection.save("mycollections");
				}
				activity.stateHandler.sendEmptyMessage(collected ? 3 : 2);
			}
		}.start();
	}
}
