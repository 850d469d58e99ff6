// Stand-in for the Weibo SDK's BaseResponse: the result of a share (code and the request's
// transaction), read from the Weibo app's answer.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String transaction;
}
