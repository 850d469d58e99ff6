package com.lorvono.ttwg.bean.response;

public class DeleteBankCardResponse extends BaseResponse {
}
