package com.lorvono.ttwg.bean.response;

public class DeleteOrderResponseInOrderDetail extends BaseResponse {
}
