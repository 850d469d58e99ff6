package com.lorvono.ttwg.bean.request;

public class GetSupplierProductRequest {

    private long userId;
    private int status;
    private int pageNO;
    private int pageSize;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPageNO(int pageNO) {
        this.pageNO = pageNO;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
