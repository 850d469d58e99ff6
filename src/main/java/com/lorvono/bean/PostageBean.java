package com.lorvono.bean;

/** The postage of one ordered product: its amount, merge type, quantity and where it is sent from. */
public class PostageBean {
	private float postage;
	private int mergePostage;
	private int quantity;
	private String province;
	private float totalPrice;
	private String supplierId;

	public float getPostage() {
		return postage;
	}

	public void setPostage(float postage) {
		this.postage = postage;
	}

	public int getMergePostage() {
		return mergePostage;
	}

	public void setMergePostage(int mergePostage) {
		this.mergePostage = mergePostage;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public float getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}
}
