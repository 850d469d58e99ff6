/*
 * Wraps one ProductDetail as the data of a BaseResponse; getData returns null until setData is
 * called.
 */
package com.lorvono.ttwg.bean.response;

public class ProductDetailResponse extends BaseResponse {
    private ProductDetail data;

    public ProductDetail getData() {
        return data;
    }

    public void setData(ProductDetail data) {
        this.data = data;
    }
}
