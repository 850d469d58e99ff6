package com.lorvono.util;

/** Money amounts; see PriceUtil. */
public class MoneyUtil {
	public static float parse(String text) {
		return PriceUtil.toFloat(text);
	}

	public static float add(float a, float b) {
		return PriceUtil.add(a, b);
	}
}
