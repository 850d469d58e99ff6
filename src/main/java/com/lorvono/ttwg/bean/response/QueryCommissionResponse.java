/*
 * Carries a commission query result: the response holds one QueryCommissionData, which holds the
 * OrderCommission list.
 */
package com.lorvono.ttwg.bean.response;

import java.util.ArrayList;

/**
 * Api处理结果。
 * 
 *
 */
public class QueryCommissionResponse extends BaseResponse {
	
	private QueryCommissionData data;
	
	public QueryCommissionData getData() {
		return data;
	}

	public void setData(QueryCommissionData data) {
		this.data = data;
	}
	
	/**
	 * Non-static inner class, so outside code needs an existing response to create one, as in
	 * response.new QueryCommissionData().
	 */
	public class QueryCommissionData {
		private ArrayList<OrderCommission> list;

		public ArrayList<OrderCommission> getList() {
			return list;
		}

		public void setList(ArrayList<OrderCommission> list) {
			this.list = list;
		}
		
	}
}
