package com.lorvono.bean;

/** A sales activity (a special of the shop) as its screen shows it. */
public class ActivityInfo {
	private String id;
	private String activityLogo;
	private String activityName;
	private String bgColor;
	private String displayType;
	private String homepage;
	private String presentType;
	private String productLists;
	private String zhuanchangType;

	public void setId(String id) {
		this.id = id;
	}

	public void setActivityLogo(String activityLogo) {
		this.activityLogo = activityLogo;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}

	public void setHomepage(String homepage) {
		this.homepage = homepage;
	}

	public void setPresentType(String presentType) {
		this.presentType = presentType;
	}

	public void setProductLists(String productLists) {
		this.productLists = productLists;
	}

	public void setZhuanchangType(String zhuanchangType) {
		this.zhuanchangType = zhuanchangType;
	}
}
