package com.lorvono.bean;

/** The cart's products of one supplier, with their totals and postage. */
public class SupplierCart {
	private String supplierId;
	private String supplierName;
	private String cartId;
	private float totalPrice;
	private int totalQuantity;
	private float postage;
	private int postageIndex;
	private java.util.List products;

	public String getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getCartId() {
		return cartId;
	}

	public void setCartId(String cartId) {
		this.cartId = cartId;
	}

	public float getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}

	public int getTotalQuantity() {
		return totalQuantity;
	}

	public void setTotalQuantity(int totalQuantity) {
		this.totalQuantity = totalQuantity;
	}

	public float getPostage() {
		return postage;
	}

	public void setPostage(float postage) {
		this.postage = postage;
	}

	public int getPostageIndex() {
		return postageIndex;
	}

	public void setPostageIndex(int postageIndex) {
		this.postageIndex = postageIndex;
	}

	public java.util.List getProducts() {
		return products;
	}

	public void setProducts(java.util.List products) {
		this.products = products;
	}
}
