package com.lorvono.bean;

/** One flash sale (rob) entry, as the flash sale API returns it. */
public class RobItem {
	public String activityId;
	public String robId;
	public long beginCountdown;
	public String beginDate;
	public long beginTimestamp;
	public String enable;
	public long endCountdown;
	public String endDate;
	public long endTimestamp;
	public String logo;
	public String productId;
	public String productName;
	public String remainNum;
	public String robPrice;
	public String shopPrice;
	public String status;
}
