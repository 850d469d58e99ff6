/*
 * Sends the confirm-receipt request when the user confirms the dialog on the order detail screen.
 * It builds a POST AppRequest whose JSON body is a VerifyGoodRequest holding only the id of the
 * activity's mOrder. It then executes the request with VerifyGoodCallback2, which receives this
 * listener so it can reach the same activity and dialog.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.bean.request.VerifyGoodRequest;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

/**
 * 确认收货
 */
 class VerifyGoodConfirmListener2 implements ConfirmDialog.OnClickedListener {
    final OrderDetailActivity activity;
    final ConfirmDialog dialog;

      VerifyGoodConfirmListener2(OrderDetailActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClicked(ConfirmDialog confirmDialog) {
        HttpClient httpClient = HttpClient.create(HttpClientFactory.create(activity));
        HttpRequest request = new AppRequest("http://trade.mall.example//trade/order/confirmReceipt.html");
        request.setMethod(HttpMethod.Post);
        // mOrder must already be set when the dialog is clicked, because its id is read directly
        // here.
        VerifyGoodRequest verifyGoodRequest = new VerifyGoodRequest(activity.mOrder.getId());
        request.setBody(new JsonRequestBody(verifyGoodRequest));
        httpClient.execute(request, new VerifyGoodCallback2(this));
    }
}
