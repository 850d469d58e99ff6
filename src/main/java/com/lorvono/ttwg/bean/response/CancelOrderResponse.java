package com.lorvono.ttwg.bean.response;

public class CancelOrderResponse extends BaseResponse {
}
