package com.lorvono.ttwg.ui.mine;

import com.lorvono.ttwg.bean.response.OrderNumResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

/**
 * Fills the four order-state badges (to pay, to receive, to comment, rights) with the counts the
 * server returns. A failed reply leaves the badges as they are.
 */
class OrderCountCallback extends HttpResponseCallback<String> {

    final MineFragment fragment;

    OrderCountCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response) {
        OrderNumResponse orderNumResponse = fragment.responseParser.parse(data, OrderNumResponse.class);
        if (orderNumResponse == null || !orderNumResponse.isSuccess() || orderNumResponse.getData() == null) {
            return;
        }
        OrderNumResponse.OrderNumInfo info = orderNumResponse.getData();
        fragment.waitPayAmountText.setText(String.valueOf(info.getWaitingPayNum()));
        fragment.waitReceiveAmountText.setText(String.valueOf(info.getWaitingReceiptNum()));
        fragment.waitCommentAmountText.setText(String.valueOf(info.getWaitingCommentNum()));
        fragment.rightsAmountText.setText(String.valueOf(info.getReturnNum()));
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
    }

    @Override
    protected void onFinish(HttpResponse response) {
        // loadOrderCounts showed loading; it is hidden on every outcome.
        fragment.getBaseActivity().hideLoading();
    }
}
