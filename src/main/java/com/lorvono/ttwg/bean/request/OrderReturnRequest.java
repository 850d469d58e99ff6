package com.lorvono.ttwg.bean.request;

import java.util.ArrayList;

public class OrderReturnRequest {

    private long orderId;
    private long userId;
    private int returnType;
    private String returnDesc;
    private ArrayList<String> returnImgList;

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public void setReturnImgList(ArrayList<String> returnImgList) {
        this.returnImgList = returnImgList;
    }
}
