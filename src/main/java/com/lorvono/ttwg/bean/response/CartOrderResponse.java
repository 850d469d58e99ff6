/*
 * Cart order summary holding an address id, three long amount totals and the list of suppliers in
 * the order. It does not extend BaseResponse, so it has no isSuccess, errorCode or message fields.
 * The setters store values as given and the totals are never computed from supplierList, so they
 * agree with the list only if the caller sets them together.
 */
package com.lorvono.ttwg.bean.response;

import com.lorvono.ttwg.bean.common.Supplier;

import java.util.ArrayList;

public class CartOrderResponse {

    //读取地址Id
    private long addressId;
    private long amountCargoTotal;
    private long amountItemTotal;
    private long amountPayTotal;
    /**
     * The setter keeps the caller's list reference and the getter returns that same list, so
     * changes made through either are seen by both.
     */
    private ArrayList<Supplier> supplierList;

    public long getAddressId() {
        return addressId;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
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

    public ArrayList<Supplier> getSupplierList() {
        return supplierList;
    }

    public void setSupplierList(ArrayList<Supplier> supplierList) {
        this.supplierList = supplierList;
    }

    /**
     * supplierList is printed through ArrayList.toString, which calls each Supplier's toString; a
     * null list prints as null.
     */
    @Override
    public String toString() {
        return "CartOrderResponse{" +
                "addressId=" + addressId +
                ", amountCargoTotal=" + amountCargoTotal +
                ", amountItemTotal=" + amountItemTotal +
                ", amountPayTotal=" + amountPayTotal +
                ", supplierList=" + supplierList +
                '}';
    }
}
