package com.lorvono.ttwg.bean.request;

public class AccountInfoRequest {

    private long userId;

    public AccountInfoRequest(long userId) {
        this.userId = userId;
    }
}
