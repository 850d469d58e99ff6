package com.lorvono.ttwg.bean.response;

public class BatchDeleteAddressResponse extends BaseResponse {
}
