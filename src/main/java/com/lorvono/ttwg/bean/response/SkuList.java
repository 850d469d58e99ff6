/*
 * Pairs an ArrayList of Sku entries with one SkuType, and both stay null until set.
 */
package com.lorvono.ttwg.bean.response;

import java.util.ArrayList;

public class SkuList {
	private ArrayList<Sku> skuList;
	private SkuType skuName;
	
	public ArrayList<Sku> getSkuList() {
		return skuList;
	}
	public void setSkuList(ArrayList<Sku> skuList) {
		this.skuList = skuList;
	}
	public SkuType getSkuName() {
		return skuName;
	}
	public void setSkuName(SkuType skuName) {
		this.skuName = skuName;
	}
	
	@Override
	public String toString() {
		// Null fields print as "null", so a fresh object gives SkuList{skuList=null,
		// skuName=null}.
		return "SkuList{" +
				"skuList=" + skuList +
				", skuName=" + skuName +
				'}';
	}
}
