/*
 * Response handler for a set-default-address request from ManageAddressActivity. When the activity
 * was opened to pick an address, success returns that address to the caller with RESULT_OK and
 * closes the screen, and failure shows a network toast. When it was not, both outcomes leave the
 * screen as it is. The progress dialog is hidden in onFinish.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.app.Activity;
import android.content.Intent;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.AddressListResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class SetDefaultAddressCallback extends HttpResponseCallback<String> {

    final ManageAddressActivity activity;
    final boolean isFromResult;
    final AddressListResponse.Data.Address address;

    SetDefaultAddressCallback(ManageAddressActivity activity, boolean isFromResult,
            AddressListResponse.Data.Address address) {
        this.activity = activity;
        this.isFromResult = isFromResult;
        this.address = address;
    }

    @Override
    protected void onSuccess(String t, HttpResponse response) {
        // The response body is only logged; the success path does not depend on its content.
        Logger.log("-----setDefaultAddress--------" + t);
        if (isFromResult) {
            Intent retIntent = new Intent();
            retIntent.putExtra("key_address", address);
            activity.setResult(Activity.RESULT_OK, retIntent);
            activity.finish();
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        if (isFromResult) {
            ToastUtils.showToastRes(activity, R.string.text_network_not_force);
        }
    }

    @Override
    protected void onFinish(HttpResponse response) {
        activity.hideProgressDialog();
    }
}
