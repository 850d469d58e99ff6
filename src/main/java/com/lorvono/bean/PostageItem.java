package com.lorvono.bean;

/** The postage of one product of an order being paid: its price, merge type and amount. */
public class PostageItem {
	public float price;
	public String mergePostage;
	public int amount;

	public PostageItem(float price, String mergePostage, int amount) {
		this.price = price;
		this.mergePostage = mergePostage;
		this.amount = amount;
	}
}
