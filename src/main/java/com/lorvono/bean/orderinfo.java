package com.lorvono.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** The product being ordered, as the product screen passes it to the order confirmation. */
public class orderinfo implements Parcelable {
	public String supplierId;
	public String name;
	public String imageUrl;
	public String price;
	/** The promotion text, or "null" when there is none. */
	public String activityInfo;
	public int quantity;
	public int itemCount;
	/** Lines of extra text about the product (the spec picked ...). */
	public List details;
	/** Postage: a fixed amount (freightType "1") or per piece. */
	public String freight;
	public String freightType;
	/** "1" when the buyer may ask for a named logistics service. */
	public String logisticsService;

	public orderinfo() {
	}

	private orderinfo(Parcel in) {
		supplierId = in.readString();
		name = in.readString();
		imageUrl = in.readString();
		price = in.readString();
		activityInfo = in.readString();
		quantity = in.readInt();
		itemCount = in.readInt();
		details = in.readArrayList(orderinfo.class.getClassLoader());
		freight = in.readString();
		freightType = in.readString();
		logisticsService = in.readString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(supplierId);
		out.writeString(name);
		out.writeString(imageUrl);
		out.writeString(price);
		out.writeString(activityInfo);
		out.writeInt(quantity);
		out.writeInt(itemCount);
		out.writeList(details == null ? null : new ArrayList(details));
		out.writeString(freight);
		out.writeString(freightType);
		out.writeString(logisticsService);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<orderinfo> CREATOR = new Parcelable.Creator<orderinfo>() {
		@Override
		public orderinfo createFromParcel(Parcel in) {
			return new orderinfo(in);
		}

		@Override
		public orderinfo[] newArray(int size) {
			return new orderinfo[size];
		}
	};
}
