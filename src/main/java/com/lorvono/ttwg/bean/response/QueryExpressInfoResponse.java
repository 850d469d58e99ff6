/*
 * Models an express tracking reply. The response holds one ExpressInfo, which holds shipment
 * codes, a success flag, a reason, a state code and an ArrayList of Trace entries. Each Trace
 * holds a time, a station and a remark. Every accessor stores or returns its value as given, with
 * no checks or conversion. ExpressInfo and Trace are non-static inner classes, so a Trace can only
 * be created through an ExpressInfo instance, as in info.new Trace().
 */
package com.lorvono.ttwg.bean.response;

import java.util.ArrayList;

public class QueryExpressInfoResponse extends BaseResponse{
	/**
	 * Null until setData runs, so check it before reading any ExpressInfo field.
	 */
	private ExpressInfo data;

	public ExpressInfo getData() {
		return data;
	}

	public void setData(ExpressInfo data) {
		this.data = data;
	}
	
	public class ExpressInfo{
		private int EBusinessID;
		private ArrayList<Trace> Traces;
		private String OrderCode;
		private String ShipperCode;
		private String LogisticCode;
		/**
		 * Defaults to false, and State defaults to 0, so a reply whose fields were never set reads
		 * as unsuccessful with state 0.
		 */
		private boolean Success;
		private String Reason;
		private int State;
		private String CallBack;
		
		
		public int getEBusinessID() {
			return EBusinessID;
		}
		public void setEBusinessID(int eBusinessID) {
			EBusinessID = eBusinessID;
		}
		/**
		 * Returns the stored list itself rather than a copy, so adding to it changes this
		 * ExpressInfo; it is null if setTraces never ran.
		 */
		public ArrayList<Trace> getTraces() {
			return Traces;
		}
		public void setTraces(ArrayList<Trace> traces) {
			Traces = traces;
		}
		public String getOrderCode() {
			return OrderCode;
		}
		public void setOrderCode(String orderCode) {
			OrderCode = orderCode;
		}
		public String getShipperCode() {
			return ShipperCode;
		}
		public void setShipperCode(String shipperCode) {
			ShipperCode = shipperCode;
		}
		public String getLogisticCode() {
			return LogisticCode;
		}
		public void setLogisticCode(String logisticCode) {
			LogisticCode = logisticCode;
		}
		public boolean isSuccess() {
			return Success;
		}
		public void setSuccess(boolean success) {
			Success = success;
		}
		public String getReason() {
			return Reason;
		}
		public void setReason(String reason) {
			Reason = reason;
		}
		public int getState() {
			return State;
		}
		public void setState(int state) {
			State = state;
		}
		public String getCallBack() {
			return CallBack;
		}
		public void setCallBack(String callBack) {
			CallBack = callBack;
		}
		
		public class Trace{
			private String AcceptTime;
			private String AcceptStation;
			private String Remark;
			public String getAcceptTime() {
				return AcceptTime;
			}
			public void setAcceptTime(String acceptTime) {
				AcceptTime = acceptTime;
			}
			public String getAcceptStation() {
				return AcceptStation;
			}
			public void setAcceptStation(String acceptStation) {
				AcceptStation = acceptStation;
			}
			public String getRemark() {
				return Remark;
			}
			public void setRemark(String remark) {
				Remark = remark;
			}
		}
	}
}
