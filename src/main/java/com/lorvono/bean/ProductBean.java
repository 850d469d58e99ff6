package com.lorvono.bean;

/** A product as the product lists show it; the fields hold the text of the store's product record. */
public class ProductBean {
	public String id;
	public String _lid;
	public String pid;
	public String pname;
	public String name;
	public String productName;
	public String products_name;
	public String products_no;
	public String productsno;
	public String price;
	public String shopPrice;
	public String shop_price;
	public String market_price;
	public String description;
	public String realdescription;
	public String simple_desc;
	public String keywords;
	public String imagestr;
	public String logo;
	public String productlogo;
	public String thumbnail;
	public String productthumbnail;
	public String preview;
	public String property_type;
	public String productsstatus;
	public String product_type;
	public String product_brand;
	public String categorys;
	public String suppliers;
	public String inventory;
	public String sequence;
	public String is_shipping;
	public String is_hot;
	public String is_new;
	public String is_best;
	public String expireduser;
	public String expiredate;
	public String times;
	public String deleted;
	public String praise;
	public String praiseCount;
}
