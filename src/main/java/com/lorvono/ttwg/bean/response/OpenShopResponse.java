package com.lorvono.ttwg.bean.response;

public class OpenShopResponse extends BaseResponse {
}
