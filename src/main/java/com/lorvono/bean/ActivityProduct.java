package com.lorvono.bean;

/** A product of a sales activity, with its label and the product's own details. */
public class ActivityProduct {
	private String label;
	private String num;
	private String products;
	private String displayType;
	private String productLogo;
	private String productName;
	private String shopPrice;
	private String marketPrice;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getProducts() {
		return products;
	}

	public void setProducts(String products) {
		this.products = products;
	}

	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}

	public String getProductLogo() {
		return productLogo;
	}

	public void setProductLogo(String productLogo) {
		this.productLogo = productLogo;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getShopPrice() {
		return shopPrice;
	}

	public void setShopPrice(String shopPrice) {
		this.shopPrice = shopPrice;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}
}
