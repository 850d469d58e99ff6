/*
 * Receives the list of banks for the add-card screen. On HTTP and business success, it passes the
 * raw JSON reply to AppPreferences through setBankListId. When the data part is present, it also
 * puts the parsed data into the activity's bankList field. Failures and network errors are ignored
 * without any message, and onFinish does nothing.
 */
package com.lorvono.ttwg.ui.mine.fund;

import com.lorvono.ttwg.bean.response.GetBankListResponse;
import com.lorvono.ttwg.core.social.AppPreferences;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

/**
 * @ClassName: BankListCallback
 * @Description: 获取银行列表回调
 */
class BankListCallback extends HttpResponseCallback<String> {
    final AddBankCardActivity activity;

    BankListCallback(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(final String responseContent, final HttpResponse response) {
        if (response.isSuccessful()) {
            GetBankListResponse responseData = (GetBankListResponse) activity.gson.parse(responseContent, GetBankListResponse.class);

            if (responseData != null && responseData.isSuccess()) {
                // The whole unparsed reply text is passed here, not only its data part, and this
                // happens before the data null check.
                AppPreferences.getInstance(activity).setBankListId(responseContent);

                if (responseData.getData() != null) {
                    activity.bankList = responseData.getData();
                }
            }
        }
    }

    @Override
    protected void onFailure(final HttpError error, final HttpResponse response) {
    }

    @Override
    protected void onFinish(final HttpResponse response) {
    }
}
