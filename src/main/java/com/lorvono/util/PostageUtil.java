package com.lorvono.util;

import com.lorvono.bean.PostageBean;

import java.util.List;

/**
 * Postage of an order's items, by each product's merge type (mergepostage): 0, each item pays
 * its own postage; 1, items sent together pay the highest postage among them once; 2, an item
 * pays its postage only when its supplier is outside the delivery province.
 */
public class PostageUtil {
	/** The mean postage of the items that pay their own (type 0); 0 when there are none. */
	public static float average(List postages) {
		float sum = 0;
		int count = 0;
		for (Object item : postages) {
			PostageBean bean = (PostageBean) item;
			if (bean.getMergePostage() == 0) {
				sum = PriceUtil.add(sum, bean.getPostage());
				count++;
			}
		}
		return count == 0 ? 0 : sum / count;
	}

	/** The highest postage of the items sent together (type 1); 0 when there are none. */
	public static float max(List postages) {
		float max = 0;
		for (Object item : postages) {
			PostageBean bean = (PostageBean) item;
			if (bean.getMergePostage() == 1 && bean.getPostage() > max) {
				max = bean.getPostage();
			}
		}
		return max;
	}

	/** The postage of the type 2 items whose supplier is not in the delivery province. */
	public static float inProvince(List postages, String province) {
		float sum = 0;
		for (Object item : postages) {
			PostageBean bean = (PostageBean) item;
			if (bean.getMergePostage() == 2 && (province == null || !province.equals(bean.getProvince()))) {
				sum = PriceUtil.add(sum, bean.getPostage());
			}
		}
		return sum;
	}
}
