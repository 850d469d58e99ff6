/*
 * Holds per-status order counts. The response carries one OrderStatusNum, whose seven int counters
 * are plain stored values, each set and read on its own, with no totals derived between them.
 */
package com.lorvono.ttwg.bean.response;

public class QueryOrderStatusResponse extends BaseResponse{
	/**
	 * Null until setData is called.
	 */
	private OrderStatusNum data;

	public OrderStatusNum getData() {
		return data;
	}

	public void setData(OrderStatusNum data) {
		this.data = data;
	}
	
	public class OrderStatusNum{
		/**
		 * Every counter defaults to 0, so a count that was never set cannot be told apart from a
		 * real zero; for example, setting only waitingPayNum to 3 still leaves returnNum reading
		 * 0.
		 */
		private int settledNum;
		private int sendOkNum;
		private int waitingSendNum;
		private int waitingPayNum;
		private int waitingReceiptNum;
		private int waitingCommentNum;
		private int returnNum;
		public int getSettledNum() {
			return settledNum;
		}
		public void setSettledNum(int settledNum) {
			this.settledNum = settledNum;
		}
		public int getSendOkNum() {
			return sendOkNum;
		}
		public void setSendOkNum(int sendOkNum) {
			this.sendOkNum = sendOkNum;
		}
		public int getWaitingSendNum() {
			return waitingSendNum;
		}
		public void setWaitingSendNum(int waitingSendNum) {
			this.waitingSendNum = waitingSendNum;
		}
		public int getWaitingPayNum() {
			return waitingPayNum;
		}
		public void setWaitingPayNum(int waitingPayNum) {
			this.waitingPayNum = waitingPayNum;
		}
		public int getWaitingReceiptNum() {
			return waitingReceiptNum;
		}
		public void setWaitingReceiptNum(int waitingReceiptNum) {
			this.waitingReceiptNum = waitingReceiptNum;
		}
		public int getWaitingCommentNum() {
			return waitingCommentNum;
		}
		public void setWaitingCommentNum(int waitingCommentNum) {
			this.waitingCommentNum = waitingCommentNum;
		}
		public int getReturnNum() {
			return returnNum;
		}
		public void setReturnNum(int returnNum) {
			this.returnNum = returnNum;
		}
		
	}
}
