package com.lorvono.ly;

import com.lorvono.bean.CartItem;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;
import com.lorvono.util.PriceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the cart of ShoppingCartActivity2: loadCart() first checks every entry against its
 * product and stock, then the entries still in the cart are grouped by supplier, each group a
 * list [supplier name, CartItems, count view id, total view id, check view id] (the ids are
 * given by showCart). The handler then gets message 0.
 */
class CartLoadThread extends Thread {
	private final ShoppingCartActivity2 activity;

	CartLoadThread(ShoppingCartActivity2 activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadCart();
		String profileId = MyApp.getInstance().getProfileId();
		List records = QueryBuilder.create("Content").table("shoppingcarts_" + profileId)
				.where("type", "eic", "shoppingcarts").where("my.profileid", "=", profileId)
				.where("my.deleted", "=", "0").orderBy("published", "@A").list();
		List groups = new ArrayList();
		for (Object element : records) {
			if (!(element instanceof DataRecord)) {
				continue;
			}
			DataRecord record = (DataRecord) element;
			String productId = "" + record.fields.get("productid");
			String propertyId = "" + record.fields.get("product_property_id");
			DataRecord product = DataRecord.load(productId, "products", 4);
			CartItem item = new CartItem();
			item.setCartId(record.id);
			item.setProductId(productId);
			item.setPropertyId(propertyId);
			item.setShortName("" + record.fields.get("productname"));
			item.setPictureAddress("" + record.fields.get("productthumbnail"));
			item.setProperties(record.fields.get("propertydesc") == null ? "" : "" + record.fields.get("propertydesc"));
			item.setBuyNumber(Integer.parseInt("" + record.fields.get("quantity")));
			// the price loadCart found current, else the one stored with the entry
			Object price = activity.selectedKeys.get(productId + "&" + propertyId);
			item.setTradePrice(PriceUtil.parse("" + (price != null ? price : record.fields.get("shop_price"))));
			item.setRetailPrice(PriceUtil.parse("" + record.fields.get("market_price")));
			item.setPostage(PriceUtil.toFloat("" + product.fields.get("postage")));
			item.setPostageType("" + product.fields.get("mergepostage"));
			item.setChecked(true);
			String supplierName = "" + record.fields.get("suppliername");
			List group = null;
			for (Object g : groups) {
				if (((List) g).get(0).equals(supplierName)) {
					group = (List) g;
				}
			}
			if (group == null) {
				group = new ArrayList();
				group.add(supplierName);
				group.add(new ArrayList());
				group.add(null);
				group.add(null);
				group.add(null);
				groups.add(group);
			}
			((List) group.get(1)).add(item);
		}
		activity.supplierGroups = groups;
		activity.handler.sendEmptyMessage(0);
	}
}
