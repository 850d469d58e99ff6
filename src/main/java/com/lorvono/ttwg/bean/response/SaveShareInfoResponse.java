package com.lorvono.ttwg.bean.response;

/**
 * data is the id the server gave the saved share.
 */
public class SaveShareInfoResponse extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
