package com.lorvono.ttwg.bean.request;

import com.lorvono.ttwg.bean.common.Supplier;

import java.util.ArrayList;

public class ConfirmOrder {

    private long addressId;
    private ArrayList<Supplier> supplierList;

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public void setSupplierList(ArrayList<Supplier> supplierList) {
        this.supplierList = supplierList;
    }
}
