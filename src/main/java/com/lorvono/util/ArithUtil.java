package com.lorvono.util;

/** Sums and products of amounts, exact to the cent; see PriceUtil. */
public class ArithUtil {
	public static float add(float a, float b) {
		return PriceUtil.add(a, b);
	}

	public static float multiply(float a, float b) {
		return PriceUtil.multiply(a, b);
	}

	public static float toFloat(String text) {
		return PriceUtil.toFloat(text);
	}
}
