package com.lorvono.ttwg.bean.common;

import com.lorvono.ttwg.bean.response.BaseResponse;

/**
 * data is the signed order string handed to the Alipay client.
 */
public class AliPayResponse extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
