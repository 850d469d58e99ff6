package com.lorvono.ly;

import android.view.View;
import android.widget.Toast;

import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;
import com.qlq.ly.R;

/**
 * The collect button of the flash sale product: collects it for the signed-in profile (a
 * mycollections record), or, when it is collected, takes it out of the collection.
 */
class CollectClickListener implements View.OnClickListener {
	private final Robsingle_detailActivity activity;

	CollectClickListener(Robsingle_detailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String profileId = MyApp.getInstance().getProfileId();
		if (!activity.isCollected) {
			DataRecord collection = DataRecord.create("mycollections", null);
			collection.fields.put("profileid", profileId);
			collection.fields.put("productid", activity.productId);
			collection.fields.put("deleted", "0");
			collection.save("mycollections");
			activity.collectButton.setImageResource(R.drawable.sc02);
			Robsingle_detailActivity.markCollected(activity);
			Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
			return;
		}
		for (Object o : QueryBuilder.create("Content").collection("mycollections")
				.where("type", "eic", "mycollections").where("my.deleted", "=", "0")
				.where("my.profileid", "=", profileId).where("my.productid", "=", activity.productId).list()) {
			DataRecord collection = (DataRecord) o;
			collection.fields.put("deleted", "1");
			collection.save("mycollections");
		}
		activity.collectButton.setImageResource(R.drawable.sc01);
		activity.isCollected = false;
		Toast.makeText(activity, "已取消收藏", Toast.LENGTH_SHORT).show();
	}
}
