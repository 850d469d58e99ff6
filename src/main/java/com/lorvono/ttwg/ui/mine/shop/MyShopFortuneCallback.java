/*
 * Handles the fortune request for MyShopActivity. A successful body with data sets the total
 * income text, formatted by PriceFormatter, and the loading indicator is hidden when the request
 * finishes.
 */
package com.lorvono.ttwg.ui.mine.shop;

import com.lorvono.ttwg.bean.response.UserFortuneResponse;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

class MyShopFortuneCallback extends HttpResponseCallback<String> {

    final MyShopActivity activity;

    MyShopFortuneCallback(MyShopActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        UserFortuneResponse fortuneRsp = activity.jsonParser.parse(result, UserFortuneResponse.class);
        // A null parse result, an unsuccessful flag or missing data leaves the text as it was, and
        // no message is shown.
        if (fortuneRsp != null && fortuneRsp.isSuccess()) {
            UserFortuneResponse.UserFortune data = fortuneRsp.getData();
            if (data != null) {
                activity.totalIncomeText.setText(PriceFormatter.format(data.getAllincomeShareSale()));
            }
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {

    }

    @Override
    protected void onFinish(HttpResponse response) {
        activity.dismissLoading();
    }
}
