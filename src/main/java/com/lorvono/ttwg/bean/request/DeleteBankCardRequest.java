package com.lorvono.ttwg.bean.request;

public class DeleteBankCardRequest {

    private long userId;
    private long bankId;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }
}
