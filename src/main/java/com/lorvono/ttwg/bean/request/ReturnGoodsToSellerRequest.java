package com.lorvono.ttwg.bean.request;

public class ReturnGoodsToSellerRequest {

    private long orderId;
    private long userId;
    private long logisticsCompanyId;
    private String logisticsSerial;

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setLogisticsCompanyId(long logisticsCompanyId) {
        this.logisticsCompanyId = logisticsCompanyId;
    }

    public void setLogisticsSerial(String logisticsSerial) {
        this.logisticsSerial = logisticsSerial;
    }
}
