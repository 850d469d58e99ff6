// Stand-in for the Weibo SDK's BaseResponse: the result of a share (code and the request's
// transaction). The stand-in share API never produces one.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String transaction;
}
