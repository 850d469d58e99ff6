package com.lorvono.ly;

import android.view.View;

import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;
import com.lorvono.widget.ToastUtil;

import java.util.List;

/**
 * The product screen's add-to-cart button: with every spec picked and a profile signed in, the
 * quantity goes into the profile's cart ("shoppingcarts" and "shoppingcarts_" + profile id),
 * added to the row of the same product and spec when there is one; the state handler then says
 * so (message 1).
 */
class GoodsCartClickListener implements View.OnClickListener {
	private final GoodsActivity activity;

	GoodsCartClickListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!GoodsBuyClickListener.ready(activity)) {
			return;
		}
		final String profileId = MyApp.getInstance().getProfileId();
		final String propertyId = activity.specCount > 0 ? activity.selectedOption : "0";
		final int quantity = activity.count;
		new Thread() {
			@Override
			public void run() {
				String tables = "shoppingcarts,shoppingcarts_" + profileId;
				List rows = QueryBuilder.from("Content").table("shoppingcarts_" + profileId)
						.where("type", "eic", "shoppingcarts").where("my.profileid", "=", profileId)
						.where("my.productid", "=", activity.positions)
						.where("my.product_property_id", "=", propertyId).where("my.deleted", "=", "0").list();
				DataRecord cart;
				int total = quantity;
				if (!rows.isEmpty() && rows.get(0) instanceof DataRecord) {
					cart = (DataRecord) rows.get(0);
					total += Integer.parseInt("" + cart.fields.get("quantity"));
				} else {
					cart = DataRecord.create("shoppingcarts", "");
					cart.fields.put("profileid", profileId);
					cart.fields.put("productid", activity.positions);
					cart.fields.put("product_property_id", propertyId);
					cart.fields.put("propertydesc", activity.selectedSpecText);
					cart.fields.put("productname", activity.goodsName);
					cart.fields.put("productthumbnail", activity.goodsImageUrl);
					cart.fields.put("market_price", activity.remark);
					cart.fields.put("suppliers", activity.extraInfo);
					cart.fields.put("suppliername", activity.shopName);
					cart.fields.put("deleted", "0");
				}
				cart.fields.put("quantity", String.valueOf(total));
				cart.fields.put("shop_price", String.format("%.2f", activity.price));
				cart.fields.put("total_price", String.format("%.2f", activity.price * total));
				cart.save(tables);
				MainActivity.needsCartRefresh = true;
				activity.stateHandler.sendEmptyMessage(1);
			}
		}.start();
	}
}
