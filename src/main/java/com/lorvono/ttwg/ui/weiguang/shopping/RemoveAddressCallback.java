/*
 * Handles the reply for deleting an address at any position other than 0. On success the entry at
 * the listener's position is removed, the list is refreshed and resized, and a toast is shown.
 * Unlike DeleteAddressCallback, the default is not touched and no AddressEvent is posted. An empty
 * reply, a failed result or a network error shows a toast. onFinish hides loading and dismisses
 * the dialog.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.DeleteAddressResponse;
import com.qlq.ly.R;

/**
 * 删除非首项地址结果回调.
 *
 */
class RemoveAddressCallback extends com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback<String> {

    final DeleteAddressListener parent;

    RemoveAddressCallback(DeleteAddressListener parent) {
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
        // The entry is removed by index; for example, position 2 in [D, A, B, C] leaves [D, A, C].
        parent.activity.addresses.remove(parent.position);
        parent.activity.adapter.notifyDataSetChanged();
        parent.activity.adjustListViewHeight(parent.activity.addressListView);
        ToastUtils.showToastRes(parent.activity, R.string.delete_sucess);
    }

    // 请求失败
    @Override
    protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        ToastUtils.showToastRes(parent.activity, R.string.text_network_not_force);
        parent.activity.hideLoading();
    }

    // 请求结束
    @Override
    protected void onFinish(com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        parent.activity.hideLoading();
        parent.dialog.dismiss();
    }
}
