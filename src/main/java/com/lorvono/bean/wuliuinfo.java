package com.lorvono.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One ordered product whose shipping the logistics screen shows. */
public class wuliuinfo implements Parcelable {
	private String orderId;
	private String orderNo;
	private String logisticsId;
	private String productName;
	/** The spec picked, "" for none. */
	private String attribute;
	private String quantity;
	private String price;
	/** The product's image path, relative to MyApp.imageBaseUrl. */
	public String imageUrl;

	public wuliuinfo() {
	}

	private wuliuinfo(Parcel in) {
		orderId = in.readString();
		orderNo = in.readString();
		logisticsId = in.readString();
		productName = in.readString();
		attribute = in.readString();
		quantity = in.readString();
		price = in.readString();
		imageUrl = in.readString();
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getLogisticsId() {
		return logisticsId;
	}

	public void setLogisticsId(String logisticsId) {
		this.logisticsId = logisticsId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(orderId);
		out.writeString(orderNo);
		out.writeString(logisticsId);
		out.writeString(productName);
		out.writeString(attribute);
		out.writeString(quantity);
		out.writeString(price);
		out.writeString(imageUrl);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<wuliuinfo> CREATOR = new Parcelable.Creator<wuliuinfo>() {
		@Override
		public wuliuinfo createFromParcel(Parcel in) {
			return new wuliuinfo(in);
		}

		@Override
		public wuliuinfo[] newArray(int size) {
			return new wuliuinfo[size];
		}
	};
}
