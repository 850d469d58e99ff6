/*
 * Declares a distinct response type that adds no fields or methods to BaseResponse.
 */
package com.lorvono.ttwg.bean.response;

public class OrderReturnResponse extends BaseResponse {
}
