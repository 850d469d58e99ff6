package com.lorvono.bean;

/** What the profile gave to one donation project: the total and how many times. */
public class DonationRecord {
	public String id;
	public String projectName;
	public String imageUrl;
	public String donationMoney;
	public String donationCount;
}
