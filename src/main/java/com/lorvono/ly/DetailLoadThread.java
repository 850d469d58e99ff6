package com.lorvono.ly;

import com.lorvono.bean.ProductBean;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the flash sale product: its record (kept in the screen: name, supplier in labelN,
 * postage in labelO and its merge type in labelP, picture path in labelQ), its specs
 * (product_property records: a group of values per spec name) and a few other products of its
 * category to recommend. The detail handler then gets message 0 with the product.
 */
class DetailLoadThread extends Thread {
	private final Robsingle_detailActivity activity;

	DetailLoadThread(Robsingle_detailActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DataRecord product = DataRecord.load(activity.productId, "products", 4);
		activity.productName = "" + product.fields.get("productname");
		activity.labelN = "" + product.fields.get("suppliers");
		activity.labelO = product.fields.get("postage") == null ? "0" : "" + product.fields.get("postage");
		activity.labelP = "" + product.fields.get("mergepostage");
		activity.labelQ = "" + product.fields.get("productthumbnail");

		activity.optionList = QueryBuilder.from("Content").table("product_property")
				.where("type", "eic", "product_property").where("my.products", "=", activity.productId)
				.where("my.deleted", "=", "0").orderBy("sequence", "@A_N").list();
		HashMap values = new HashMap();
		List keys = new ArrayList();
		for (Object o : activity.optionList) {
			DataRecord property = (DataRecord) o;
			String name = "" + property.fields.get("propertyname");
			if (!keys.contains(name)) {
				keys.add(name);
				values.put(name, new ArrayList());
			}
			((List) values.get(name)).add("" + property.fields.get("propertyvalue"));
		}
		HashMap options = new HashMap();
		for (Object name : keys) {
			List list = (List) values.get(name);
			options.put(name, list.toArray(new String[list.size()]));
		}
		activity.optionMap = options;
		activity.optionKeys = keys;
		activity.optionCount = Math.min(keys.size(), activity.optionTexts.length);

		List recommend = new ArrayList();
		for (Object o : QueryBuilder.from("Content").table("products").where("type", "eic", "products")
				.where("my.categorys", "=", "" + product.fields.get("categorys")).where("my.deleted", "=", "0")
				.where("my.hitshelf", "=", "on").where("id", "!=", activity.productId)
				.orderBy("published", "@D").offset(0).limit(4).list()) {
			DataRecord other = (DataRecord) o;
			ProductBean bean = new ProductBean();
			bean.id = other.id;
			bean.products_name = "" + other.fields.get("productname");
			bean.productthumbnail = "" + other.fields.get("productthumbnail");
			bean.shop_price = "" + other.fields.get("shop_price");
			recommend.add(bean);
		}
		activity.recommendList = recommend;
		activity.detailHandler.obtainMessage(0, product).sendToTarget();
	}
}
