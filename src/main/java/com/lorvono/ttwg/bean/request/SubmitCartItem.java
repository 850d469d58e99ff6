/*
 * Holds the ids and count for one cart line sent on submit: the same six fields CartOrderItem
 * carries, without its SKU text, prices, amounts or inventory flag.
 */
package com.lorvono.ttwg.bean.request;

public class SubmitCartItem {
  private long itemUserId;
  private long itemId;
  private long skuId;
  private long distribUserId;
  private long distribId;
  /**
   * Defaults to 0 until set; no lower or upper bound is checked.
   */
  private int skuNum;

  public long getItemUserId() {
    return itemUserId;
  }

  public void setItemUserId(long itemUserId) {
    this.itemUserId = itemUserId;
  }

  public long getItemId() {
    return itemId;
  }

  public void setItemId(long itemId) {
    this.itemId = itemId;
  }

  public long getSkuId() {
    return skuId;
  }

  public void setSkuId(long skuId) {
    this.skuId = skuId;
  }

  public long getDistribUserId() {
    return distribUserId;
  }

  public void setDistribUserId(long distribUserId) {
    this.distribUserId = distribUserId;
  }

  public long getDistribId() {
    return distribId;
  }

  public void setDistribId(long distribId) {
    this.distribId = distribId;
  }

  public int getSkuNum() {
    return skuNum;
  }

  public void setSkuNum(int skuNum) {
    this.skuNum = skuNum;
  }
}
