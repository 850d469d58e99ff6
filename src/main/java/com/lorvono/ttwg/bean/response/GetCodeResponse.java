package com.lorvono.ttwg.bean.response;

public class GetCodeResponse extends BaseResponse {
}
