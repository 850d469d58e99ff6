/*
 * Posts one of three relate-user request bodies as JSON to the social bind endpoint, choosing the
 * body from the login type. The result goes to the caller's BindCallback through a
 * ShareRequestCallback.
 */
package com.lorvono.ttwg.core.social;

import android.content.Context;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.bean.request.RelateQQUserRequest;
import com.lorvono.ttwg.bean.request.RelateWeiXinUserRequest;
import com.lorvono.ttwg.bean.request.RelateWeiboUserRequest;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.ui.BaseActivity2;

public class SocialBindManager {
    /**
     * Public and mutable, so callers can reach or replace the singleton directly; getInstance
     * creates it lazily.
     */
    public static SocialBindManager instance;

    /**
     * Implemented by the caller; on success it receives a string and the raw HttpResponse.
     */
    public static interface BindCallback {
        void onFailure();

        void onSuccess(String str, HttpResponse httpResponse);
    }

    public static SocialBindManager getInstance() {
        if (instance == null) {
            instance = new SocialBindManager();
        }
        return instance;
    }

    /**
     * context must be a BaseActivity2 so progress can be shown. The callback is passed on to
     * ShareRequestCallback.
     */
    public void bindAccount(Context context, int loginType, int userType, String socialUid, String token, String expireDate, String unionId, String nickName, String cropImgUrl, BindCallback callback) {
        ((BaseActivity2) context).showProgress();
        // A new client is built from the given context on every call.
        HttpClient httpClient = HttpClient.create(HttpClientFactory.create(context));
        HttpRequest relateWxUserRequest = new AppRequest("https://user.shop.example/front/user/socialbind.html");
        relateWxUserRequest.setMethod(HttpMethod.Post);
        // 3 selects the QQ body and 4 the Weibo body; any other value, such as 2 or 0, falls
        // through to the WeiXin body, which is the only one that carries unionId and always sends
        // type 2.
        if (loginType == 3) {
            relateWxUserRequest.setBody(new JsonRequestBody(new RelateQQUserRequest(userType, socialUid, 3, token, expireDate, nickName, cropImgUrl)));
        } else if (loginType == 4) {
            relateWxUserRequest.setBody(new JsonRequestBody(new RelateWeiboUserRequest(userType, socialUid, 4, token, expireDate, nickName, cropImgUrl)));
        } else {
            relateWxUserRequest.setBody(new JsonRequestBody(new RelateWeiXinUserRequest(userType, socialUid, 2, token, expireDate, unionId, nickName, cropImgUrl)));
        }
        httpClient.execute(relateWxUserRequest, new ShareRequestCallback(this, callback, context));
    }
}
