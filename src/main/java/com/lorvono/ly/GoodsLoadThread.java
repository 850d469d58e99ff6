package com.lorvono.ly;

import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.PriceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the product of the product screen: its record, its supplier, its specs (the
 * "product_property" records of the product, each an option (propertyvalue) of a spec
 * (propertyname) at its price (shop)), its stock, and other products of its category to
 * recommend. The screen's info handler then shows them
 * (message 0).
 */
class GoodsLoadThread extends Thread {
	private final GoodsActivity activity;

	GoodsLoadThread(GoodsActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DataRecord product = DataRecord.load(activity.positions, "products", 4);
		activity.goodsName = "" + product.fields.get("productname");
		activity.goodsDesc = "" + product.fields.get("description");
		activity.goodsImageUrl = "" + product.fields.get("productlogo");
		activity.unitPrice = PriceUtil.toFloat("" + product.fields.get("shop_price"));
		activity.price = activity.unitPrice;
		activity.remark = "" + product.fields.get("market_price");
		activity.freight = "" + product.fields.get("postage");
		activity.extraInfo = "" + product.fields.get("suppliers");
		DataRecord supplier = DataRecord.load(activity.extraInfo, "suppliers", 4);
		activity.shopName = "" + supplier.fields.get("suppliername");
		activity.sellerName = activity.shopName;
		activity.shopAddress = "" + supplier.fields.get("province");

		activity.specList = QueryBuilder.from("Content").table("product_property")
				.where("type", "eic", "product_property").where("my.products", "=", activity.positions)
				.where("my.deleted", "=", "0").orderBy("my.sequence", "@A_N").list();
		Map options = new LinkedHashMap();
		for (Object record : activity.specList) {
			if (record instanceof DataRecord) {
				addOption(options, (DataRecord) record);
			}
		}
		activity.specNames.clear();
		activity.specOptions = new HashMap();
		for (Object name : options.keySet()) {
			activity.specNames.add(name);
			List values = (List) options.get(name);
			activity.specOptions.put(name, values.toArray(new String[values.size()]));
		}
		activity.specCount = activity.specNames.size();
		activity.stockText = stock(activity.positions, null, "" + product.fields.get("inventory"));

		List recommended = new ArrayList();
		for (Object record : QueryBuilder.from("Content").table("products").where("type", "eic", "products")
				.where("my.categorys", "=", "" + product.fields.get("categorys")).where("my.deleted", "=", "0")
				.where("my.hitshelf", "=", "on").where("id", "!=", activity.positions)
				.orderBy("published", "@D").offset(0).limit(6).list()) {
			recommended.add(record);
		}
		activity.buyers = TtjxLoadRunnable.beans(recommended);
		activity.loadState = product.id == null ? -1 : 1;
		activity.infoHandler.sendEmptyMessage(0);
	}

	private static void addOption(Map options, DataRecord record) {
		String name = "" + record.fields.get("propertyname");
		String value = "" + record.fields.get("propertyvalue");
		List values = (List) options.get(name);
		if (values == null) {
			values = new ArrayList();
			options.put(name, values);
		}
		if (!values.contains(value)) {
			values.add(value);
		}
	}

	/**
	 * The stock of a product (of one of its specs when propertyId is given): its "inventorys"
	 * record, else the product's own count.
	 */
	static String stock(String productId, String propertyId, String otherwise) {
		QueryBuilder query = QueryBuilder.from("Content").table("inventorys").where("type", "eic", "inventorys")
				.where("my.products", "=", productId);
		if (propertyId != null) {
			query.where("my.propertytypeid", "=", propertyId);
		}
		List records = query.limit(1).list();
		if (!records.isEmpty() && records.get(0) instanceof DataRecord) {
			return "" + ((DataRecord) records.get(0)).fields.get("inventory");
		}
		return otherwise;
	}
}
