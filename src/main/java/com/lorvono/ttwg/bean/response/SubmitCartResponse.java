/*
 * Holds one CartOrderResponse from a cart submission.
 */
package com.lorvono.ttwg.bean.response;

public class SubmitCartResponse extends BaseResponse{
	private CartOrderResponse data;
	
	public CartOrderResponse getData() {
		return data;
	}
	public void setData(CartOrderResponse data) {
		this.data = data;
	}
	
	@Override
	public String toString() {
		// Prints only data, for example SubmitCartResponse{data=null} before setData runs.
		return "SubmitCartResponse{" +
				"data=" + data +
				'}';
	}
}
