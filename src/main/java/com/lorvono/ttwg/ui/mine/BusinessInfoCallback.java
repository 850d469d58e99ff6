package com.lorvono.ttwg.ui.mine;

import com.lorvono.ttwg.bean.response.BusinessInfoResponse;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

/**
 * Keeps the user's money info and shows the available balance, the amount that the withdrawal
 * and fund screens are opened with.
 */
class BusinessInfoCallback extends HttpResponseCallback<String> {

    final MineFragment fragment;

    BusinessInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response) {
        BusinessInfoResponse businessInfoResponse = fragment.responseParser.parse(data, BusinessInfoResponse.class);
        if (businessInfoResponse == null || !businessInfoResponse.isSuccess() || businessInfoResponse.getData() == null) {
            return;
        }
        fragment.businessInfo = businessInfoResponse.getData();
        fragment.withdrawalBalance = fragment.businessInfo.getMoney();
        fragment.availableFundText.setText(PriceFormatter.format(fragment.withdrawalBalance));
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
    }

    @Override
    protected void onFinish(HttpResponse response) {
        fragment.getBaseActivity().hideLoading();
    }
}
