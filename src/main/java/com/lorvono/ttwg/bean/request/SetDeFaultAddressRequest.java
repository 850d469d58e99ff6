package com.lorvono.ttwg.bean.request;

public class SetDeFaultAddressRequest {

    private long userId;
    private long addrId;
    private int isdefault;

    public SetDeFaultAddressRequest(long userId, long addrId, int isdefault) {
        this.userId = userId;
        this.addrId = addrId;
        this.isdefault = isdefault;
    }
}
