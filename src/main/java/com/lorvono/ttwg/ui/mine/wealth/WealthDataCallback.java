/*
 * Routes the response of the wealth fragment's multi-day data request back into that fragment. A
 * non-empty body is parsed with the fragment's jsonParser; if it reports success, the data goes to
 * showTradeLiquidity. An empty body, a null parse result, a non-success status or a transport
 * error each clear the chart with setData(null). onFinish hides the host activity's loading
 * indicator.
 */
package com.lorvono.ttwg.ui.mine.wealth;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.UserTradeLiquidityResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

class WealthDataCallback extends
        HttpResponseCallback<String> {

    final WealthBaseFragment fragment;

    WealthDataCallback(WealthBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response) {
        Logger.log("---getWealthData-->" + data);
        if (!TextUtils.isEmpty(data)) {
            // The parser returns Object, so the cast relies on it honouring the class argument.
            UserTradeLiquidityResponse userData = (UserTradeLiquidityResponse) fragment.jsonParser.parse(data,
                    UserTradeLiquidityResponse.class);
            if (userData != null && userData.isSuccess()) {
                fragment.showTradeLiquidity(userData.getData());
            } else {
                fragment.wealthView.setData(null);
            }
        } else {
            fragment.wealthView.setData(null);
        }
    }

    @Override
    protected void onFailure(HttpError httpError, HttpResponse response) {
        Logger.log("GetAccountInfo onFailure e-->" + httpError);
        fragment.wealthView.setData(null);
    }

    @Override
    protected void onFinish(HttpResponse response) {
        fragment.getBaseActivity().hideLoading();
    }
}
