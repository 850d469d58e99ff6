package com.lorvono.bean;

/** One product of an order, as the order screens show it. */
public class OrderItem {
	public String productName;
	public String productThumbnail;
	public String propertyDesc;
	public String quantity;
	public String totalPrice;
	public String supplierName;
	public String province;
	public String postage;
	public String mergePostage;
	public String amount;
	public String subtotal;
}
