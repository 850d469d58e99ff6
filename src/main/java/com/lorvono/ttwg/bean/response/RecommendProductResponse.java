/*
 * Holds one RecommendProductList payload, which stays null until setData is called.
 */
package com.lorvono.ttwg.bean.response;

/**
 * Api处理结果。
 * 
 *
 */
public class RecommendProductResponse extends BaseResponse {
	private RecommendProductList data;

	public RecommendProductList getData() {
		return data;
	}

	public void setData(RecommendProductList data) {
		this.data = data;
	}
	
}
