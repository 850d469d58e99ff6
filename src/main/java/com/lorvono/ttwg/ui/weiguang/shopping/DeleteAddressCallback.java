/*
 * Handles the server reply for deleting the address at position 0, the front of the list where
 * AddressListCallback places the default. On success the first entry is removed and the new first
 * entry is promoted to default. An AddressEvent is posted, then the list is resized and refreshed.
 * An empty reply or a failed result shows a failure toast. onFinish hides loading and dismisses
 * the confirm dialog.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.DeleteAddressResponse;
import com.lorvono.ttwg.core.EventNames;
import com.qlq.ly.R;

/**
 * 删除首项地址结果回调.
 *
 */
class DeleteAddressCallback extends com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback<String> {

    /**
     * The listener that sent the request; it supplies the activity and the dialog.
     */
    final DeleteAddressListener parent;

    DeleteAddressCallback(DeleteAddressListener parent) {
        this.parent = parent;
    }

    // 收到响应数据
    @Override
    protected void onSuccess(String data, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        Logger.log("-----DeleteAddress--------" + data);
        if (null == data || "".equals(data)) {
            ToastUtils.showToastRes(parent.activity, R.string.delete_failure);
            return;
        }
        DeleteAddressResponse result = (DeleteAddressResponse) parent.activity.dataHelper.fromJson(data, DeleteAddressResponse.class);
        if (null == result || !result.isSuccess()) {
            ToastUtils.showToastRes(parent.activity, R.string.delete_failure);
            return;
        }
        EventNames.AddressEvent event = new EventNames.AddressEvent();
        // Index 0 is removed directly, because this callback is only chosen when the listener's
        // position is 0.
        parent.activity.addresses.remove(0);
        // 剩下的首项成为新的默认地址
        if (parent.activity.addresses.size() > 0) {
            parent.activity.addresses.get(0).setIsdefault(1);
            parent.activity.setDefaultAddress(0, false);
            event.setAddress(parent.activity.addresses.get(0));
        }
        de.greenrobot.event.EventBus.getDefault().post(event);
        parent.activity.adjustListViewHeight(parent.activity.addressListView);
        parent.activity.adapter.notifyDataSetChanged();
        ToastUtils.showToastRes(parent.activity, R.string.delete_sucess);
    }

    // 请求失败
    @Override
    protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        parent.activity.hideLoading();
        ToastUtils.showToastRes(parent.activity, R.string.text_network_not_force);
    }

    // 请求结束
    @Override
    protected void onFinish(com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        parent.activity.hideLoading();
        parent.dialog.dismiss();
    }
}
