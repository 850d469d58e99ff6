package com.lorvono.ly;

import com.lorvono.bean.ProductBean;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a page of the home screen's daily picks (ttjx): the approved products on the shelf,
 * newest first, handed to the net handler as message 1.
 */
class TtjxLoadRunnable implements Runnable {
	private final HomeActivity activity;
	private final int offset;
	private final int pageSize;

	TtjxLoadRunnable(HomeActivity activity, int offset, int pageSize) {
		this.activity = activity;
		this.offset = offset;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {
		activity.netHandler.obtainMessage(1, load(offset, pageSize)).sendToTarget();
	}

	static List load(int offset, int pageSize) {
		return beans(QueryBuilder.from("Content").table("products").where("type", "eic", "products")
				.where("my.deleted", "=", "0").where("my.approvalstatus", "=", "2")
				.where("my.hitshelf", "=", "on").orderBy("published", "@D").offset(offset)
				.limit(pageSize).list());
	}

	/** The products of the store's records as the home lists show them. */
	static List beans(List records) {
		List products = new ArrayList();
		for (Object record : records) {
			if (record instanceof DataRecord) {
				DataRecord product = (DataRecord) record;
				ProductBean bean = new ProductBean();
				bean.id = product.id;
				bean.products_name = "" + product.fields.get("productname");
				bean.productthumbnail = "" + product.fields.get("productthumbnail");
				bean.productlogo = "" + product.fields.get("productlogo");
				bean.shop_price = "" + product.fields.get("shop_price");
				bean.market_price = "" + product.fields.get("market_price");
				bean.suppliers = "" + product.fields.get("suppliers");
				bean.praise = "" + product.fields.get("praise");
				bean.praiseCount = bean.praise;
				products.add(bean);
			}
		}
		return products;
	}
}
