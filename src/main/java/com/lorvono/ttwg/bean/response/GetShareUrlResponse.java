/*
 * Response that carries a single ShareUrl in data, null until setData is called.
 */
package com.lorvono.ttwg.bean.response;

public class GetShareUrlResponse extends BaseResponse {

    private ShareUrl data;

    public ShareUrl getData() {
        return data;
    }

    public void setData(ShareUrl data) {
        this.data = data;
    }
}
