package com.lorvono.util;

import com.lorvono.bean.Discount;
import com.lorvono.bean.ProductInfo;

/** The discount a product sells at today, if any. */
public class DiscountUtil {
	/**
	 * The discount of the product's activity when it is of a discount type (0 or 3), else null.
	 * Its value is in tenths: 8 means 80% of the price.
	 */
	public static Discount findDiscount(String productId) {
		ProductInfo info = ProductUtil.findProduct(productId);
		if (info == null || !("0".equals(info.type) || "3".equals(info.type))) {
			return null;
		}
		Discount discount = new Discount();
		discount.value = PriceUtil.toFloat(info.discount);
		return discount;
	}
}
