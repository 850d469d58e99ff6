package com.lorvono.ttwg.bean.response;

public class WeiChatPublicNumberBindingMobileResponse extends BaseResponse {
}
