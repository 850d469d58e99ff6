package com.lorvono.bean;

/** How one ordered product is shipped: its postage, merge type and amount. */
public class ShipmentItem {
	private float postage;
	private String mergePostage;
	private int mergeType;
	private int amount;

	public float getPostage() {
		return postage;
	}

	public void setPostage(float postage) {
		this.postage = postage;
	}

	public String getMergePostage() {
		return mergePostage;
	}

	public void setMergePostage(String mergePostage) {
		this.mergePostage = mergePostage;
	}

	public int getMergeType() {
		return mergeType;
	}

	public void setMergeType(int mergeType) {
		this.mergeType = mergeType;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
