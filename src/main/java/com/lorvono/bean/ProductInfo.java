package com.lorvono.bean;

/** The sale activity a product takes part in: type, discount and description. */
public class ProductInfo {
	public String type;
	public String discount;
	public String description;
}
