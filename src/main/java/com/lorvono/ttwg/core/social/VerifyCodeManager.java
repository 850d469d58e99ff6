/*
 * Requests a verification code for a mobile number by POSTing a JSON MsgCode body and shows the
 * activity's loading indicator while the request runs. The context must be a BaseActivity2,
 * because it is cast here to show loading and in VerifyCodeResponseHandler's onFinish to hide it.
 * On success the response string is handed to VerifyCodeCallback.
 */
package com.lorvono.ttwg.core.social;

import android.content.Context;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.request.MsgCode;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity2;

public class VerifyCodeManager {

    /**
     * Public and assigned lazily in getInstance; the manager keeps no other state.
     */
    public static VerifyCodeManager instance;

    public static VerifyCodeManager getInstance() {
        if (instance == null) {
            instance = new VerifyCodeManager();
        }
        return instance;
    }

    public void sendVerifyCode(Context context, String mobile, int codeType, int userType,
            VerifyCodeCallback callback) {
        Logger.log("------------codeType-----------------------" + codeType);
        Logger.log("------------userType-----------------------" + userType);
        ((BaseActivity2) context).showLoading();

        HttpClient httpClient = HttpClient.create(HttpClientFactory.create(context));
        HttpRequest request = new AppRequest("http://user.shop.example/front/user/getvfcode.html");
        request.setMethod(HttpMethod.Post);
        MsgCode code = new MsgCode();
        code.setMobileNum(mobile);
        code.setType(codeType);
        // the user type is only sent with code type 0
        if (codeType == 0) {
            code.setUserType(userType);
        }
        // The bean is sent as a JSON body rather than as form parameters, unlike the collect
        // requests.
        JsonRequestBody jsonRequestBody = new JsonRequestBody(code);
        request.setBody(jsonRequestBody);
        httpClient.execute(request, new VerifyCodeResponseHandler(this, callback, context));
    }

    /**
     * Only success is reported; failures appear only as a toast from the response handler.
     */
    public interface VerifyCodeCallback {

        void onSuccess(String code);
    }
}
