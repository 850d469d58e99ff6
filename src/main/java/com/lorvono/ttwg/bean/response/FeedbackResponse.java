package com.lorvono.ttwg.bean.response;

public class FeedbackResponse extends BaseResponse {
}
