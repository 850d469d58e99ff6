package com.lorvono.ttwg.bean.response;

public class UpdateUserInfoResponse extends BaseResponse {
}
