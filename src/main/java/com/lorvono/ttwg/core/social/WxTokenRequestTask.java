/*
 * Worker-thread task that exchanges the stored authorization code for an access token: it formats
 * the token URL from the manager's app id, secret and auth code, and issues a GET whose reply
 * WxTokenResponseCallback parses into the manager's token.
 */
package com.lorvono.ttwg.core.social;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;

class WxTokenRequestTask implements Runnable {
    final WxManager owner;
    final WxManager.TokenCallback callback;

    WxTokenRequestTask(WxManager wxManager, WxManager.TokenCallback tokenCallback) {
        owner = wxManager;
        callback = tokenCallback;
    }

    @Override
    public void run() {
        HttpClient client = HttpClient.create(HttpClientFactory.create(owner.context));

        // authCode must already be set; onWeiXinAuthorizeEvent stores it before starting this
        // task.
        String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                owner.appId, owner.appSecret, owner.authCode);
        HttpRequest request = new AppRequest(url);
        request.setMethod(HttpMethod.Get);
        client.execute(request, new WxTokenResponseCallback(this));
    }
}
