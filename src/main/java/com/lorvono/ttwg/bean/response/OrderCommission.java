package com.lorvono.ttwg.bean.response;

import java.io.Serializable;

public class OrderCommission implements Serializable {

    private String userName;
    private long createTime;
    private long orderAmount;
    private long amount;
    private long divisionAmount;
    private int status;

    public String getUserName() {
        return userName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getOrderAmount() {
        return orderAmount;
    }

    public long getAmount() {
        return amount;
    }

    public long getDivisionAmount() {
        return divisionAmount;
    }

    public int getStatus() {
        return status;
    }
}
