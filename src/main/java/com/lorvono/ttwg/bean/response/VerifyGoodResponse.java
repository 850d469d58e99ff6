package com.lorvono.ttwg.bean.response;

public class VerifyGoodResponse extends BaseResponse {
}
