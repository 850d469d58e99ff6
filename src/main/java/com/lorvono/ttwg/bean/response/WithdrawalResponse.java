package com.lorvono.ttwg.bean.response;

/**
 * Api处理结果。
 * 
 *
 */
public class WithdrawalResponse extends BaseResponse {
}
