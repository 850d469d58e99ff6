package com.lorvono.ttwg.bean.request;

public class DeleteAddressRequest {

    private long userId;
    private long addrId;

    public DeleteAddressRequest(long userId, long addrId) {
        this.userId = userId;
        this.addrId = addrId;
    }
}
