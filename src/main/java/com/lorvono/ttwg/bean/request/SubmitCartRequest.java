/*
 * Bundles a buyer id, the SubmitCartItem lines and a delivery address id for a cart submission.
 */
package com.lorvono.ttwg.bean.request;

import java.util.ArrayList;

public class SubmitCartRequest {
  //用户ID
  private long buyerId;
  //商品数组
  private ArrayList<SubmitCartItem> shopingcartItemList;
  //收货地址ID
  private long addressId;

  public long getBuyerId() {
    return buyerId;
  }

  public void setBuyerId(long buyerId) {
    this.buyerId = buyerId;
  }

  public ArrayList<SubmitCartItem> getShopingcartItemList() {
    return shopingcartItemList;
  }

  public void setShopingcartItemList(ArrayList<SubmitCartItem> shopingcartItemList) {
    this.shopingcartItemList = shopingcartItemList;
  }

  public long getAddressId() {
    return addressId;
  }

  public void setAddressId(long addressId) {
    this.addressId = addressId;
  }
}
