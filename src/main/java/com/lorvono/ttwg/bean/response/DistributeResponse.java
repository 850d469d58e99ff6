package com.lorvono.ttwg.bean.response;

/**
 * data is the id of the new distribution.
 */
public class DistributeResponse extends BaseResponse {

    private Long data;

    public Long getData() {
        return data;
    }
}
