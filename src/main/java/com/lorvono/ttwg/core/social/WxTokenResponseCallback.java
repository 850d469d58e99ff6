/*
 * Parses the token reply into the manager's token field, then signals the TokenCallback; the field
 * is written before onTokenSuccess so WxTokenCallbackAdapter can read the openid and unionid from
 * it.
 */
package com.lorvono.ttwg.core.social;

import com.lorvono.ttwg.bean.response.WxToken;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

class WxTokenResponseCallback extends HttpResponseCallback<String> {
    final WxTokenRequestTask owner;

    WxTokenResponseCallback(WxTokenRequestTask wxTokenRequestTask) {
        owner = wxTokenRequestTask;
    }

    @Override
    protected void onSuccess(String response, HttpResponse httpResponse) {
        owner.owner.token = (WxToken) owner.owner.gson.parse(response, WxToken.class);
        if(owner.callback != null) owner.callback.onTokenSuccess();
    }

    @Override
    protected void onFailure(HttpError httpError, HttpResponse httpResponse) {
        // Failure leaves any earlier token in place and only signals onTokenFailure.
        if(owner.callback != null) owner.callback.onTokenFailure();
    }

    @Override
    protected void onFinish(HttpResponse response) {

    }
}
