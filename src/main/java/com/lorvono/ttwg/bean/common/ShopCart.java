/*
 * Groups a shop's cart items with its CartShop and a shop-level checked flag, and derives whether
 * every item in the list is chosen.
 */
package com.lorvono.ttwg.bean.common;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class ShopCart implements Serializable {
  private boolean isChecked;
  private List<CartItem> cartItemList;
  private CartShop cartShop;

  public boolean getIsChecked() {
    return isChecked;
  }

  public void setIsChecked(boolean checked) {
    this.isChecked = checked;
  }

  public List<CartItem> getCartItemList() {
    return cartItemList;
  }

  public void setCartItemList(List<CartItem> cartItemList) {
    this.cartItemList = cartItemList;
  }

  public CartShop getCartShop() {
    return cartShop;
  }

  public void setCartShop(CartShop cartShop) {
    this.cartShop = cartShop;
  }

  /**
   * Returns the same flag as getIsChecked; both getters read isChecked.
   */
  public boolean isChecked() {
    return isChecked;
  }

  /**
   * True only for a non-empty list in which each item's isChosen() is true; a null or empty list
   * gives false, and items chosen, unchosen, chosen stop at the second with false.
   */
  public boolean isAllSubChosen() {
    if (cartItemList == null || cartItemList.size() == 0) {
      return false;
    }
    Iterator<CartItem> iterator = cartItemList.iterator();
    while (iterator.hasNext()) {
      if (!iterator.next().isChosen()) {
        return false;
      }
    }
    return true;
  }
}
