/*
 * Sends the cancel-order request when the user confirms the cancel dialog on the order detail
 * screen. It reads the order id from the activity's mOrder and the account id from the app-wide
 * Account, and posts them as a JSON CancelOrderRequest. The reply goes to CancelOrderCallback2,
 * which receives this listener so it can reach the same activity and dialog.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.request.CancelOrderRequest;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
import com.qlq.ly.R;

/**
 * 取消订单
 */
 class CancelOrderConfirmListener2 implements ConfirmDialog.OnClickedListener {
    final OrderDetailActivity activity;
    final ConfirmDialog dialog;

      CancelOrderConfirmListener2(OrderDetailActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClicked(ConfirmDialog confirmDialog) {
        //取消定单
        HttpClient httpClient = HttpClient.create(HttpClientFactory.create(activity));
        HttpRequest request = new AppRequest("http://trade.mall.example/trade/order/cance.html");
        request.setMethod(HttpMethod.Post);
        long orderId = activity.mOrder.getId();
        Account account = App.getInstance().getAccount();
        // With no logged-in account the method stops after a toast, before the loading dialog is
        // shown, so no request is sent and there is no loading dialog to dismiss.
        if (account == null) {
            ToastUtils.showToastRes(activity, R.string.toast_no_login);
            return;
        }
        activity.showLoadingDialog();
        request.setBody(new JsonRequestBody(new CancelOrderRequest(1, orderId, account.getAccountId())));
        long accountId = account.getAccountId();
        request.setBody(new JsonRequestBody(new CancelOrderRequest(1, orderId, accountId)));
        httpClient.execute(request, new CancelOrderCallback2(this));
    }
}
