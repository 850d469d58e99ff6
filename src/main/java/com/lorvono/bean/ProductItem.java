package com.lorvono.bean;

/** A product in the collection list. */
public class ProductItem {
	public String productId;
	public String productName;
	public String thumbnail;
	public String logo;
	public String shopPrice;
}
