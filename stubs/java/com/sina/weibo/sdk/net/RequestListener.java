// Stand-in for the Weibo SDK's RequestListener: how a Weibo open-API call reports its result.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {

    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
