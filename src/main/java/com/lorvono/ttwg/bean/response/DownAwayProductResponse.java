package com.lorvono.ttwg.bean.response;

public class DownAwayProductResponse extends BaseResponse {
}
