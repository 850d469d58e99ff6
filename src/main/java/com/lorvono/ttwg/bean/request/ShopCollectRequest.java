/*
 * Carries a user id, shop id, shopUserId and an int shopStatus, all four set by the constructor
 * and each replaceable through its setter.
 */
package com.lorvono.ttwg.bean.request;

public class ShopCollectRequest {
  private long userId;
  private long shopId;
  private long shopUserId;
  /**
   * Any int is stored as given; no values are defined or checked in this class.
   */
  private int shopStatus;

  public ShopCollectRequest(long userId, long shopId, long shopUserId, int shopStatus) {
    this.userId = userId;
    this.shopId = shopId;
    this.shopUserId = shopUserId;
    this.shopStatus = shopStatus;
  }

  public long getUserId() {
    return userId;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public long getShopId() {
    return shopId;
  }

  public void setShopId(long shopId) {
    this.shopId = shopId;
  }

  public long getShopUserId() {
    return shopUserId;
  }

  public void setShopUserId(long shopUserId) {
    this.shopUserId = shopUserId;
  }

  public int getShopStatus() {
    return shopStatus;
  }

  public void setShopStatus(int shopStatus) {
    this.shopStatus = shopStatus;
  }
}
