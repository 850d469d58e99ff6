/*
 * Response that carries one ShopManageInfo in data; unlike the other responses here, it declares
 * Serializable itself.
 */
package com.lorvono.ttwg.bean.response;

import java.io.Serializable;

public class GetShopManageInfoResponse extends BaseResponse implements Serializable {

    private ShopManageInfo data;

    public ShopManageInfo getData() {
        return data;
    }

    public void setData(ShopManageInfo data) {
        this.data = data;
    }
}
