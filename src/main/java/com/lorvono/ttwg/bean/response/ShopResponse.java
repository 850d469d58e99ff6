package com.lorvono.ttwg.bean.response;

public class ShopResponse extends BaseResponse {

    private Shop data;

    public Shop getData() {
        return data;
    }
}
