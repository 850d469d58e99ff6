/*
 * Handles the reply to the request for the user's bound bank cards on the cards screen. On HTTP
 * and business success, it stores the parsed list on the activity, passes it to the adapter,
 * updates the empty-state view and copies it into the BankCardManager singleton. It then marks the
 * manager's list as loaded. Any failure shows a toast, and onFinish hides the loading indicator.
 */
package com.lorvono.ttwg.ui.mine.fund;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.GetUserBankCardResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

/**
 * @ClassName: BankCardListCallback
 * @Description: 获取银行卡列表回调
 */
class BankCardListCallback extends HttpResponseCallback<String> {
    final BankCardsActivity activity;

    BankCardListCallback(BankCardsActivity activity) { 
    	this.activity = activity;
    }

    @Override
    protected void onSuccess(final String responseContent, final HttpResponse response) {
        if (response.isSuccessful()) {
            GetUserBankCardResponse responseData = (GetUserBankCardResponse) activity.gson.parse(responseContent, GetUserBankCardResponse.class);

            if (responseData != null && responseData.isSuccess()) {
                if (responseData.getData() != null) {
                    // When the list is non-null, the activity, the adapter and the manager all
                    // hold the same list reference, so a removal made through BankCardManager is
                    // seen by all three.
                    activity.bankCards = responseData.getData().getBankList();
                    activity.adapter.setBankCards(activity.bankCards);
                    activity.updateEmptyState();
                    BankCardManager.getInstance().setBankCards(activity.bankCards);
                }
                
                // Set even when the data block is null, so a successful reply with no data still
                // counts as loaded.
                BankCardManager.getInstance().setBankListLoaded(true);
            } else {
                ToastUtils.showToastRes(activity, R.string.get_bank_card_info_failed);
            }
        } else {
            ToastUtils.showToastRes(activity, R.string.get_bank_card_info_failed);
        }
    }

    @Override
    protected void onFailure(final HttpError error, final HttpResponse response) {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(final HttpResponse response) { 
    	activity.hideLoading();
    }
}
