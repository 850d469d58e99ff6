package com.lorvono.ttwg.bean.response;

/**
 * data is the product's picture-and-text description as HTML.
 */
public class GraphicDetailResponse extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
