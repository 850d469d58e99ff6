package com.lorvono.ttwg.bean.response;

public class UpdateAddressResponse extends BaseResponse {
}
