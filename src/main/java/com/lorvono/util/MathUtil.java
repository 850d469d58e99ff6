package com.lorvono.util;

/** A balance less an amount, exact to the cent; see PriceUtil. */
public class MathUtil {
	public static float subtract(float a, float b) {
		return PriceUtil.subtract(a, b);
	}
}
