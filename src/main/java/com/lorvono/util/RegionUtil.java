package com.lorvono.util;

/** The postage level, in yuan, of sending from one province to another. */
public class RegionUtil {
	static final int SAME_PROVINCE = 6;
	static final int OTHER_PROVINCE = 10;

	/** 6 within one province, 10 otherwise, also when a province is unknown ("" or "null"). */
	public static int getPostageLevel(String toProvince, String fromProvince) {
		if (toProvince != null && toProvince.length() > 0 && !"null".equals(toProvince)
				&& toProvince.equals(fromProvince)) {
			return SAME_PROVINCE;
		}
		return OTHER_PROVINCE;
	}
}
