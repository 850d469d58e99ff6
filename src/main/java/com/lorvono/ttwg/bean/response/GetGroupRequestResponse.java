package com.lorvono.ttwg.bean.response;

public class GetGroupRequestResponse extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
