package com.lorvono.ttwg.bean.response;

public class DeleteAddressResponse extends BaseResponse {
}
