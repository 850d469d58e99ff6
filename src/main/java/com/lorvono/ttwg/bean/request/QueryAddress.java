package com.lorvono.ttwg.bean.request;

public class QueryAddress {

    private long userId;

    public QueryAddress(long userId) {
        this.userId = userId;
    }
}
