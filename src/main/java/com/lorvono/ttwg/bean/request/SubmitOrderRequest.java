/*
 * Pairs a buyer id with a ConfirmOrder object held under the field name confirmorderbo, both set
 * through plain accessors.
 */
package com.lorvono.ttwg.bean.request;

public class SubmitOrderRequest {
  private long buyerId;
  private ConfirmOrder confirmorderbo;

  public long getBuyerId() {
    return buyerId;
  }

  public void setBuyerId(long buyerId) {
    this.buyerId = buyerId;
  }

  public ConfirmOrder getConfirmorderbo() {
    return confirmorderbo;
  }

  public void setConfirmorderbo(ConfirmOrder confirmorderbo) {
    this.confirmorderbo = confirmorderbo;
  }
}
