/*
 * Extends PayRequest with two extra strings, orderDesc and reqReserved, on top of the inherited
 * order ids, amounts and body.
 */
package com.lorvono.ttwg.bean.request;

import java.io.Serializable;

public class UnionPayRequest extends PayRequest implements Serializable{
  private String orderDesc;
  private String reqReserved;

  public String getOrderDesc() {
    return orderDesc;
  }

  public void setOrderDesc(String orderDesc) {
    this.orderDesc = orderDesc;
  }

  public String getReqReserved() {
    return reqReserved;
  }

  public void setReqReserved(String reqReserved) {
    this.reqReserved = reqReserved;
  }
}
