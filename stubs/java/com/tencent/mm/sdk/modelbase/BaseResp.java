// Stand-in for the WeChat SDK's BaseResp: the result code of a WeChat response, with the codes the
// app switches on. The stand-in IWXAPI never produces one.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
