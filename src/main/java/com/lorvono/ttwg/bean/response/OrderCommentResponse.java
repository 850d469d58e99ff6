package com.lorvono.ttwg.bean.response;

public class OrderCommentResponse extends BaseResponse {
}
