/*
 * Base payment request holding order ids, two amounts and a body string; BalancePayRequest,
 * UnionPayRequest and WXPayRequest extend it, and only UnionPayRequest adds fields of its own.
 */
package com.lorvono.ttwg.bean.request;

import java.io.Serializable;
import java.util.ArrayList;

public class PayRequest implements Serializable{
  private ArrayList<Long> orderIds;
  /**
   * No relation between payAmount and useAmount is checked here.
   */
  private long payAmount;
  private long useAmount;
  private String body;

  public ArrayList<Long> getOrderIds() {
    return orderIds;
  }

  public void setOrderIds(ArrayList<Long> orderIds) {
    this.orderIds = orderIds;
  }

  public long getPayAmount() {
    return payAmount;
  }

  public void setPayAmount(long payAmount) {
    this.payAmount = payAmount;
  }

  public long getUseAmount() {
    return useAmount;
  }

  public void setUseAmount(long useAmount) {
    this.useAmount = useAmount;
  }

  public String getBody() {
    return body;
  }

  public void setBody(String body) {
    this.body = body;
  }
}
