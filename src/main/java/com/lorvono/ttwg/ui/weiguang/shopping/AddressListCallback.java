/*
 * Loads the address list into ManageAddressActivity. The JSON reply is parsed, the default address
 * is moved to the front, and the activity's addresses list is replaced. The adapter is then
 * refreshed, the list view resized, and an AddressEvent may be posted. An empty reply, a failed
 * parse, an unsuccessful result, or absent or empty data each return quietly and leave the shown
 * list unchanged. onFinish hides the loading indicator after success or failure.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.AddressListResponse;
import com.lorvono.ttwg.core.EventNames;

import java.util.List;

/**
 * 处理地址列表请求的回调.
 *
 */
class AddressListCallback extends com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback<String> {

    AddressListCallback(ManageAddressActivity activity) {this.activity = activity;}

    // 收到响应数据
    @Override
    protected void onSuccess(String data, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        Logger.log("--------address-data-------------" + data);
        if (null == data || "".equals(data)) {
            return;
        }
        // A null result from fromJson is treated the same as an unsuccessful reply on the next
        // line.
        AddressListResponse result = (AddressListResponse) activity.dataHelper.fromJson(data, AddressListResponse.class);
        if (null == result || !result.isSuccess()) {
            return;
        }
        AddressListResponse.Data resultData = result.getData();
        if (null == resultData) {
            return;
        }
        List<AddressListResponse.Data.Address> resultAddresses = resultData.getAddrList();
        // The size is read null-safely; a reply with zero addresses returns here before the clear
        // below, so the previous entries stay on screen.
        int addressCount = null == resultAddresses ? 0 : resultAddresses.size();
        if (null == resultAddresses || addressCount == 0) {
            return;
        }
        // 把默认地址移到列表首位
        for (int i = 0; i < addressCount; i++) {
            AddressListResponse.Data.Address address = resultAddresses.get(i);
            if (address.getIsdefault() == 1) {
                address = resultAddresses.get(i);
                resultAddresses.remove(i);
                resultAddresses.add(0, address);
                break;
            }
        }
        activity.addresses.clear();
        activity.addresses.addAll(resultAddresses);
        activity.adapter.notifyDataSetChanged();
        activity.adjustListViewHeight(activity.addressListView);
        // 发布首个地址的变更事件
        if (activity.addressEdited && activity.editingDefault || activity.addressAdded && activity.addresses.size() == 1) {
            EventNames.AddressEvent event = new EventNames.AddressEvent();
            event.setAddress(activity.addresses.get(0));
            de.greenrobot.event.EventBus.getDefault().post(event);
            activity.addressEdited = false;
            activity.addressAdded = false;
        }
    }

    // 请求失败
    @Override
    protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
    }

    // 请求结束
    @Override
    protected void onFinish(com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        activity.hideLoading();
    }

    private final ManageAddressActivity activity;

}
