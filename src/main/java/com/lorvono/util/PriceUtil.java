package com.lorvono.util;

import java.math.BigDecimal;

/**
 * Prices as floats, added and multiplied through their decimal text so that cents come out
 * exact (0.1 + 0.2 gives 0.3). Text that is no number reads as 0.
 */
public class PriceUtil {
	public static float add(float a, float b) {
		return decimal(a).add(decimal(b)).floatValue();
	}

	public static float subtract(float a, float b) {
		return decimal(a).subtract(decimal(b)).floatValue();
	}

	public static float multiply(float a, float b) {
		return decimal(a).multiply(decimal(b)).floatValue();
	}

	public static float parse(String text) {
		return toFloat(text);
	}

	public static float parsePrice(String text) {
		return toFloat(text);
	}

	public static float parseAmount(String text) {
		return toFloat(text);
	}

	public static float toFloat(String text) {
		try {
			return Float.parseFloat(text.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** The number of a text as a double, for showing it without an exponent. */
	public static Double toDouble(String text) {
		try {
			return Double.valueOf(new BigDecimal(text.trim()).doubleValue());
		} catch (RuntimeException e) {
			return Double.valueOf(0);
		}
	}

	/** The fee of an amount at a rate, rounded to cents. */
	public static float calculateFee(float amount, float rate) {
		return decimal(amount).multiply(decimal(rate)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/** What is paid out of an amount after its fee. */
	public static float calculateRealAmount(float amount, float fee) {
		return subtract(amount, fee);
	}

	static BigDecimal decimal(float value) {
		return new BigDecimal(Float.toString(value));
	}
}
