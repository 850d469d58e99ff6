package com.lorvono.bean;

/** One product of an order being paid. */
public class OrderProduct {
	public String productName;
	public String productThumbnail;
	public String property;
	public String amount;
	public String subtotal;
	public String postage;
	public String mergePostage;
}
