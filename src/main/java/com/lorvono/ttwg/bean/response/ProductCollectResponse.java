package com.lorvono.ttwg.bean.response;

/**
 * data is the id of the new collect record.
 */
public class ProductCollectResponse extends BaseResponse {

    private long data;

    public long getData() {
        return data;
    }
}
