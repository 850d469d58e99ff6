package com.lorvono.ttwg.bean.request;

public class QueryCommissionRequest {

    private long userId;
    private int queryType;
    private int rows;
    private int pageNum;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
