package com.lorvono.bean;

/** One delivery address of the signed-in profile, as the address list shows it. */
public class AddressItem {
	public String id;
	public String consignee;
	public String mobile;
	public String province;
	public String city;
	public String district;
	public String address;
	public String selected;
}
