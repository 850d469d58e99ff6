package com.lorvono.ttwg.bean.response;

public class SaveCommanderInfoResponse extends BaseResponse {
}
