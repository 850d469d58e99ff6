/*
 * Turns the user-info reply into a ThirdUserInfo of type 2 (openid, nickname, avatar URL, unionid)
 * for the manager's login callback, or reports the response text through onError on failure.
 */
package com.lorvono.ttwg.core.social;

import com.lorvono.ttwg.bean.common.ThirdUserInfo;
import com.lorvono.ttwg.bean.response.WxUserInfo;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

class WxUserInfoCallback extends HttpResponseCallback<String> {
    final WxManager owner;

    WxUserInfoCallback(WxManager wxManager) {
        owner = wxManager;
    }

    @Override
    protected void onSuccess(String response, HttpResponse httpResponse) {
        WxUserInfo userInfo = (WxUserInfo) owner.gson.parse(response, WxUserInfo.class);
        // Type 2 is the same value WxTokenCallbackAdapter passes on login; the QQ user handler
        // uses 3.
        ThirdUserInfo thirdUserInfo = new ThirdUserInfo(2, userInfo.getOpenid(), userInfo.getNickname(),
                userInfo.getHeadimgurl(), userInfo.getUnionid());
        if (owner.loginCallback != null){
            owner.loginCallback.onThirdUserLoaded(thirdUserInfo);
        }
    }

    @Override
    protected void onFailure(HttpError httpError, HttpResponse httpResponse) {
        if(owner.loginCallback != null){
            // The failure text is httpResponse's toString form, not the body or the error.
            owner.loginCallback.onError(httpResponse.toString());
        }
    }

    @Override
    protected void onFinish(HttpResponse response) {

    }
}
