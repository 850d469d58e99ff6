/*
 * Loads the user's address list for CheckOrderActivity and picks the first address marked default.
 * When one is found, it is filled into the activity, the address area is shown as set, and
 * submitCart is called to continue the checkout. An empty reply, failed parse, missing data, empty
 * list, missing default entry or network error each show the no-address state instead. onFinish
 * hides the loading indicator in every case.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.AddressListResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

import java.util.List;

class GetAddressCallback extends HttpResponseCallback<String> {
    final CheckOrderActivity activity;

    GetAddressCallback(CheckOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        Logger.log("-----getAddress--------" + result);

        if (!TextUtils.isEmpty(result)) {
            // 处理地址列表
            AddressListResponse rsp = (AddressListResponse) activity.addressManager.parseResponse(result, AddressListResponse.class);
            if (rsp != null && rsp.isSuccess()) {
                AddressListResponse.Data data = rsp.getData();
                if (data == null) {
                    activity.showAddressState(false);
                } else {
                    List<AddressListResponse.Data.Address> addressList = data.getAddrList();
                    if (addressList == null || addressList.size() == 0) {
                        activity.showAddressState(false);
                    } else {
                        int addListSize = addressList.size();
                        boolean foundDefault = false;
                        for (int i = 0; i < addListSize; i++) {
                            // Only an isdefault value of 1 counts. The loop stops at the first
                            // match, so if several entries are marked default, the earliest one in
                            // the list wins.
                            if (addressList.get(i).getIsdefault() == 1) {
                                foundDefault = true;
                                AddressListResponse.Data.Address address = addressList.get(i);
                                // The address is filled in before submitCart runs, so
                                // the request carries its id.
                                activity.fillAddress(address);
                                activity.showAddressState(true);
                                activity.submitCart();
                                break;
                            }
                        }
                        // When entries exist but none is default, the no-address state is shown
                        // and submitCart is not called.
                        if (!foundDefault) {
                            activity.showAddressState(false);
                        }
                    }
                }
            } else {
                activity.showAddressState(false);
            }
        } else {
            activity.showAddressState(false);
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        // A network error is treated like having no address; no toast is shown here.
        activity.showAddressState(false);
    }

    @Override
    protected void onFinish(HttpResponse response) {
        activity.hideLoading();
    }
}
