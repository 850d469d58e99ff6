/*
 * Returns a saved shop's info as a ShopInfo with one private id, which only ShopInfo and its
 * enclosing class can read.
 */
package com.lorvono.ttwg.bean.response;

/**
 * Api处理结果。
 * 
 *
 */
public class SaveShopInfoResponse extends BaseResponse {
	private ShopInfo data;

	public ShopInfo getData() {
		return data;
	}

	public void setData(ShopInfo data) {
		this.data = data;
	}

	public class ShopInfo {
		private long id;
	}
}
