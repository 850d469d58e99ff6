/*
 * Handles the confirm button of the batch-delete dialog. On click it shows loading and POSTs a
 * JSON body built from the account id and the given addresses list. The reply goes to
 * BatchDeleteAddressCallback, which reads this listener's activity, resetDefault flag and dialog.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import com.lorvono.ttwg.bean.request.BatchDeleteAddressRequest;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

import java.util.ArrayList;

/**
 * 批量删除收货地址监听器.
 *
 */
class BatchDeleteAddressListener implements ConfirmDialog.OnClickedListener {
    final ArrayList addresses;
    /**
     * When true, the callback marks the first remaining address as default after a successful
     * delete.
     */
    final boolean resetDefault;
    /**
     * This stored dialog is the one the callback dismisses; the dialog argument passed to
     * onClicked is not used.
     */
    final ConfirmDialog dialog;

    BatchDeleteAddressListener(ManageAddressActivity activity, ArrayList addresses, boolean resetDefault, ConfirmDialog dialog) {
        this.activity = activity;
        this.addresses = addresses;
        this.resetDefault = resetDefault;
        this.dialog = dialog;
    }

    @Override
    public void onClicked(ConfirmDialog dialog) {
        activity.showLoading();
        // A fresh client is created for each confirm click.
        com.lorvono.ttwg.lithttp.core.http.client.HttpClient client = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(activity));
        com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest("http://members.example/manage/user/address/deleteaddrlist.html");
        request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);
        request.setBody(new com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody(new BatchDeleteAddressRequest(activity.accountId, addresses)));
        client.execute(request, new BatchDeleteAddressCallback(this));
    }

    final ManageAddressActivity activity;

}
