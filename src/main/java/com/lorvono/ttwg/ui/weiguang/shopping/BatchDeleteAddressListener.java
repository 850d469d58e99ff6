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
    /**
     * The addresses sent to the server for deletion; the callback rebuilds the local list from the
     * activity's unselected addresses, so the two sets must not overlap.
     */
    final ArrayList addresses;
    /**
     * Read by the callback: when true, the first remaining address becomes the default after a
     * successful delete.
     */
    final boolean resetDefault;
    final ConfirmDialog dialog;

    BatchDeleteAddressListener(ManageAddressActivity activity, ArrayList addresses, boolean resetDefault, ConfirmDialog dialog) {
        this.activity = activity;
        this.addresses = addresses;
        this.resetDefault = resetDefault;
        this.dialog = dialog;
    }

    @Override
    public void onClicked(ConfirmDialog dialog) {
        // Loading is hidden, and the stored dialog dismissed, in the callback's end handler.
        activity.showLoading();
        com.lorvono.ttwg.lithttp.core.http.a.a_2 client = com.lorvono.ttwg.lithttp.core.http.a.a_2.a(com.lorvono.ttwg.lithttp.core.http.a_2.a(activity));
        com.lorvono.ttwg.lithttp.core.http.g.a_2 request = new AppRequest("http://members.example/manage/user/address/deleteaddrlist.html");
        request.a(com.lorvono.ttwg.lithttp.core.http.g.b.b_2.Post);
        // The body carries the activity's account id with the selected addresses.
        request.a(new com.lorvono.ttwg.lithttp.core.http.g.a.e(new BatchDeleteAddressRequest(activity.accountId, addresses)));
        client.a(request, new BatchDeleteAddressCallback(this));
    }

    final ManageAddressActivity activity;

}
