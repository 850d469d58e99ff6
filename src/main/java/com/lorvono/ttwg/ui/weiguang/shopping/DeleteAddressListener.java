/*
 * Handles the confirm button for deleting one address. It sends the user id and address id of the
 * entry at position as a JSON body, using the request and client prepared by the caller. The reply
 * is routed to DeleteAddressCallback for position 0, which also reassigns the default, and to
 * RemoveAddressCallback otherwise. Both callbacks read position, activity and dialog back from
 * this listener.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import com.lorvono.ttwg.bean.request.DeleteAddressRequest;
import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

/**
 * 删除地址的监听器.
 *
 */
class DeleteAddressListener implements ConfirmDialog.OnClickedListener {
    final int position;
    /**
     * The URL and method come from the caller; only the body is set here.
     */
    final com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request;
    final com.lorvono.ttwg.lithttp.core.http.client.HttpClient client;
    final ConfirmDialog dialog;

    DeleteAddressListener(ManageAddressActivity activity, int position, com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request,
            com.lorvono.ttwg.lithttp.core.http.client.HttpClient client, ConfirmDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.request = request;
        this.client = client;
        this.dialog = dialog;
    }

    @Override
    public void onClicked(ConfirmDialog dialog) {
        activity.showLoading();
        // Both branches build the same body; only the callback differs, because deleting the first
        // entry also moves the default.
        if (position == 0) {
            /* 首项 */
            request.setBody(new com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody(new DeleteAddressRequest(activity.addresses.get(position).getUserId(), activity.addresses.get(position).getAddrId())));
            client.execute(request, new DeleteAddressCallback(this));
        } else {
            /* 不是首项 */
            request.setBody(new com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody(new DeleteAddressRequest(activity.addresses.get(position).getUserId(), activity.addresses.get(position).getAddrId())));
            client.execute(request, new RemoveAddressCallback(this));
        }

    }

    final ManageAddressActivity activity;
}
