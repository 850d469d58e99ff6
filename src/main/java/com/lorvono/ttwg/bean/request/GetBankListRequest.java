package com.lorvono.ttwg.bean.request;

public class GetBankListRequest {

    private long userId;

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
