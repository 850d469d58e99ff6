/*
 * Receives the result of third-party authorization for LoginActivity. On success it shows
 * progress, builds a POST request whose JSON body is a UserLoginRequest, and hands the reply to a
 * ThirdPartyLoginCallback carrying the same login type, uid and unionId. On failure it shows a
 * toast and hides progress.
 */
package com.lorvono.ttwg.ui.account;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.request.UserLoginRequest;
import com.lorvono.ttwg.core.social.AccountCallbacks;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.qlq.ly.R;

/**
 * 第三方登录认证接口回调
 */
class ThirdPartyLoginListener implements AccountCallbacks.ResultCallback {

    final LoginActivity activity;

    ThirdPartyLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * 第三方认证成功
     *
     * @param uid       令牌
     * @param logintype 登陆类型
     * @param unionId   微信unionid
     */
    @Override
    public void onSuccess(final String uid, final int logintype, final String unionId) {
        activity.showProgress();
        HttpClient client = HttpClient.create(HttpClientFactory.create(activity));
        Logger.log("----uid-----" + uid);
        HttpRequest request = new AppRequest("https://user.shop.example/front/user/login.html");
        request.setMethod(HttpMethod.Post);
        UserLoginRequest loginRequest = new UserLoginRequest(LoginActivity.loginType, logintype, uid);
        // Only login type 2 adds the union id to the request body; other types send just the two
        // types and the uid.
        if (logintype == 2) {
            loginRequest.setWeixinUnionid(unionId);
        }
        request.setBody(new JsonRequestBody(loginRequest));
        // Once this request is running, hideProgress is left to the callback's onFailure and
        // onFinish.
        client.execute(request, new ThirdPartyLoginCallback(this, logintype, uid, unionId));
    }

    @Override
    public void onFailure(String error) {
        ToastUtils.showToast(activity,
                activity.getString(R.string.third_auth_failed));
        activity.hideProgress();
    }
}
