/*
 * Gathers one supplier's order items with its amount totals, invoice choice, invoice title and
 * buyer message. The totals are stored as given; nothing here sums itemList into them.
 */
package com.lorvono.ttwg.bean.common;

import java.util.ArrayList;

public class Supplier {

    private long supplierId;

    /**
     * Null until setItemList is called; getItemList hands back this same list, so changes made
     * through it change the supplier's items.
     */
    private ArrayList<CartOrderItem> itemList;

    //货物总价
    private long amountCargoTotal;

    /**
     * Stored beside amountCargoTotal and amountPayTotal, with no relation among the three enforced
     * here.
     */
    private long amountItemTotal;

    //支付总价
    private long amountPayTotal;

    //是否需要发票
    private int isInvoice = 2;
    //订单留言
    private String message2seller;

  //发票抬头
  private String invoiceTitle;

    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public long getAmountCargoTotal() {
        return amountCargoTotal;
    }

    public void setAmountCargoTotal(long amountCargoTotal) {
        this.amountCargoTotal = amountCargoTotal;
    }

    public long getAmountItemTotal() {
        return amountItemTotal;
    }

    public void setAmountItemTotal(long amountItemTotal) {
        this.amountItemTotal = amountItemTotal;
    }

    public long getAmountPayTotal() {
        return amountPayTotal;
    }

    public void setAmountPayTotal(long amountPayTotal) {
        this.amountPayTotal = amountPayTotal;
    }

    public String getMessage2seller() {
        return message2seller;
    }

    public void setMessage2seller(String message2seller) {
        this.message2seller = message2seller;
    }

    public ArrayList<CartOrderItem> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<CartOrderItem> itemList) {
        this.itemList = itemList;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

  public String getInvoiceTitle() {
    return invoiceTitle;
  }

  public void setInvoiceTitle(String invoiceTitle) {
    this.invoiceTitle = invoiceTitle;
  }

  /**
   * Lists itemList last, printing each CartOrderItem through its own toString, or null if no list
   * was set.
   */
  @Override public String toString() {
    return "Supplier{" +
        "supplierId=" + supplierId +
        ", amountCargoTotal=" + amountCargoTotal +
        ", amountItemTotal=" + amountItemTotal +
        ", amountPayTotal=" + amountPayTotal +
        ", message2seller='" + message2seller + '\'' +
        ", isInvoice=" + isInvoice +
        ", invoiceTitle='" + invoiceTitle + '\'' +
        ", itemList=" + itemList +
        '}';
  }
}
