package com.lorvono.ttwg.bean.request;

import java.util.ArrayList;

public class PayedRequest {

    private long userId;
    private ArrayList<Long> orderIds;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setOrderIds(ArrayList<Long> orderIds) {
        this.orderIds = orderIds;
    }
}
