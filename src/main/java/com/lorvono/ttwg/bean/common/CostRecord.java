package com.lorvono.ttwg.bean.common;

public class CostRecord {

    private long dateTime;
    private int state;
    private int businessType;
    private long fortune;

    public long getDateTime() {
        return dateTime;
    }

    public int getState() {
        return state;
    }

    public int getBusinessType() {
        return businessType;
    }

    public long getFortune() {
        return fortune;
    }
}
