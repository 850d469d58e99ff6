/*
 * Holds one line of a cart being turned into an order: the item, SKU and agent ids, quantity,
 * prices, freight and total, plus a stock-shortage flag. Every field is read and written through
 * plain accessors and nothing is computed here, so the totals arrive already set by whoever fills
 * the object.
 */
package com.lorvono.ttwg.bean.common;

public class CartOrderItem {
  /**
   * Kept apart from distribUserId; the two ids are set independently and no link between them is
   * checked.
   */
  private long itemUserId;
  //商品id
  private long itemId;
  //sku id
  private long skuId;
  //规格
  private String skuText;
  //代理商用户id
  private long distribUserId;
  //代理商id
  private long distribId;
  //sku数量
  private int skuNum;
  //成本价
  private int costPrice;
  //售价
  private int skuPrice;
  //商品运费
  private long amountCarriage;
  //商品总价
  private long amountTotal;
  //库存不足
  private boolean inventoryProblem;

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

  public String getSkuText() {
    return skuText;
  }

  public void setSkuText(String skuText) {
    this.skuText = skuText;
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

  public int getCostPrice() {
    return costPrice;
  }

  public void setCostPrice(int costPrice) {
    this.costPrice = costPrice;
  }

  public int getSkuPrice() {
    return skuPrice;
  }

  public void setSkuPrice(int skuPrice) {
    this.skuPrice = skuPrice;
  }

  public long getAmountCarriage() {
    return amountCarriage;
  }

  public void setAmountCarriage(long amountCarriage) {
    this.amountCarriage = amountCarriage;
  }

  public long getAmountTotal() {
    return amountTotal;
  }

  public void setAmountTotal(long amountTotal) {
    this.amountTotal = amountTotal;
  }

  public boolean isInventoryProblem() {
    return inventoryProblem;
  }

  public void setInventoryProblem(boolean inventoryProblem) {
    this.inventoryProblem = inventoryProblem;
  }

  /**
   * Debug text; skuText is shown in quotes, and a null one prints as 'null'.
   */
  @Override public String toString() {
    return "CartOrderItem{" +
        "itemUserId=" + itemUserId +
        ", itemId=" + itemId +
        ", skuId=" + skuId +
        ", skuText='" + skuText + '\'' +
        ", distribUserId=" + distribUserId +
        ", distribId=" + distribId +
        ", skuNum=" + skuNum +
        ", costPrice=" + costPrice +
        ", skuPrice=" + skuPrice +
        ", amountCarriage=" + amountCarriage +
        ", amountTotal=" + amountTotal +
        ", inventoryProblem=" + inventoryProblem +
        '}';
  }
}
