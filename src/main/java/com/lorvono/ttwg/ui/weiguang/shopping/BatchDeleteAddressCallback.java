/*
 * Handles the server reply to a batch delete started by BatchDeleteAddressListener. On success the
 * activity's addresses are replaced by its unselectedAddresses. If the listener asked for it, the
 * first remaining entry is made the default. An AddressEvent is posted, batch mode is left, and
 * the list is refreshed and resized. An empty reply, a failed result or a network error each show
 * a toast. onFinish hides loading and dismisses the confirm dialog in every case.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import com.lorvono.ttwg.bean.response.BatchDeleteAddressResponse;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.core.EventNames;
import com.qlq.ly.R;

/**
 * 处理批量删除地址请求的回调.
 *
 */
class BatchDeleteAddressCallback extends com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback<String> {

    BatchDeleteAddressCallback(BatchDeleteAddressListener parent) {this.parent = parent;}

    // 收到响应数据
    @Override
    protected void onSuccess(String data, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        Logger.log("-------batchDeleteAddress------" + data);
        if (null == data || "".equals(data)) {
            ToastUtils.showToastRes(parent.activity, R.string.text_delete_address_failure);
            return;
        }
        BatchDeleteAddressResponse result = (BatchDeleteAddressResponse) parent.activity.dataHelper.fromJson(data, BatchDeleteAddressResponse.class);
        if (!result.isSuccess()) {
            ToastUtils.showToastRes(parent.activity, R.string.text_delete_address_failure);
            return;
        }
        ToastUtils.showToastRes(parent.activity, R.string.text_delete_address_sucess);
        EventNames.AddressEvent event = new EventNames.AddressEvent();
        // prevSize is the number of addresses that remain. When it is 0, everything was deleted,
        // no address is attached, and the event is still posted with no address.
        int prevSize = parent.activity.unselectedAddresses.size();
        parent.activity.addresses.clear();
        parent.activity.addresses.addAll(parent.activity.unselectedAddresses);
        // Example: deleting the default from [D, A, B] leaves [A, B]. A is flagged default
        // locally, and setDefaultAddress(0, false) is called for it.
        if (parent.resetDefault) {
            if (prevSize > 0) {
                parent.activity.addresses.get(0).setIsdefault(1);
                parent.activity.setDefaultAddress(0, false);
                event.setAddress(parent.activity.addresses.get(0));
            }
        } else {
            if (prevSize > 0) {
                event.setAddress(parent.activity.addresses.get(0));
            }
        }
        // 通过事件总线发布地址变更
        de.greenrobot.event.EventBus.getDefault().post(event);
        parent.activity.exitBatchMode();
        parent.activity.adapter.notifyDataSetChanged();
        parent.activity.adjustListViewHeight(parent.activity.addressListView);
    }

    // 请求失败
    @Override
    protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        // Only the toast happens here; hiding loading and closing the dialog are left to onFinish.
        ToastUtils.showToastRes(parent.activity, R.string.text_network_not_force);
    }

    // 请求结束
    @Override
    protected void onFinish(com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        // onFinish runs after both success and failure, so the confirm dialog always closes once
        // the request ends.
        parent.activity.hideLoading();
        parent.dialog.dismiss();
    }

    private final BatchDeleteAddressListener parent;

}
