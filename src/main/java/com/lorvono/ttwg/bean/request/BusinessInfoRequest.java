package com.lorvono.ttwg.bean.request;

public class BusinessInfoRequest {

    private long userId;

    public BusinessInfoRequest(long userId) {
        this.userId = userId;
    }
}
