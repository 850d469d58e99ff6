package com.lorvono.ttwg.bean.response;

public class DeleteShopCollectResponse extends BaseResponse {
}
