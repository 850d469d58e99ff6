// Stand-in for the WeChat SDK's IWXAPIEventHandler: the receiver of WeChat's requests and
// responses. The stand-in IWXAPI never calls it, and the app calls none of its methods.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
}
