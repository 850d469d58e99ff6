package com.lorvono.ly;

import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the home screen's brand list (ppdq) in one request: the products on the shelf by their
 * supplier, each labelled with the supplier's name, handed to the net handler as message 3.
 */
class BrandLoadRunnable implements Runnable {
	private final HomeActivity activity;

	BrandLoadRunnable(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map names = new HashMap();
		for (Object record : QueryBuilder.from("Content").table("suppliers").where("type", "eic", "suppliers")
				.where("my.deleted", "=", "0").list()) {
			if (record instanceof DataRecord) {
				names.put(((DataRecord) record).id, "" + ((DataRecord) record).fields.get("suppliername"));
			}
		}
		List brands = new ArrayList();
		for (Object record : QueryBuilder.from("Content").table("products").where("type", "eic", "products")
				.where("my.deleted", "=", "0").where("my.approvalstatus", "=", "2")
				.where("my.hitshelf", "=", "on").orderBy("my.suppliers", "@A").orderBy("published", "@D")
				.list()) {
			if (record instanceof DataRecord) {
				DataRecord product = (DataRecord) record;
				Map item = new HashMap();
				item.put("id", product.id);
				item.put("productlogo", "" + product.fields.get("productlogo"));
				item.put("productname", "" + product.fields.get("productname"));
				item.put("shop_price", "" + product.fields.get("shop_price"));
				item.put("market_price", "" + product.fields.get("market_price"));
				item.put("label", "" + names.get("" + product.fields.get("suppliers")));
				brands.add(item);
			}
		}
		activity.netHandler.obtainMessage(3, brands).sendToTarget();
	}
}
