package com.lorvono.ttwg.bean.request;

public class UserBalanceRequest {

    private long userId;

    public UserBalanceRequest(long userId) {
        this.userId = userId;
    }
}
