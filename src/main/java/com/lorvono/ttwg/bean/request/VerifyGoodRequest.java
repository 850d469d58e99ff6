/*
 * Carries a single order id fixed at construction.
 */
package com.lorvono.ttwg.bean.request;

public class VerifyGoodRequest {
  private long orderId;

  public VerifyGoodRequest(long orderId) {
    this.orderId = orderId;
  }
}
