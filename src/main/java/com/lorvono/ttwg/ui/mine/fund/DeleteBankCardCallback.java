/*
 * Handles the server reply to deleting one bank card from the cards screen. On HTTP and business
 * success, it removes the card from BankCardManager by bank id. It then points the activity's list
 * at the manager's list and gives that list to the adapter, so the row disappears. Every failure
 * path shows the delete-failed toast, and onFinish hides the loading indicator.
 */
package com.lorvono.ttwg.ui.mine.fund;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.BankCard;
import com.lorvono.ttwg.bean.response.DeleteBankCardResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

/**
 * @ClassName: DeleteBankCardCallback
 * @Description: 删除银行卡回调
 */
class DeleteBankCardCallback extends HttpResponseCallback<String> {
    final BankCardsActivity activity;

    /**
     * The card this request was sent for, kept so the reply can remove the matching entry.
     */
    final BankCard card;

    DeleteBankCardCallback(BankCardsActivity activity, BankCard card) { this.activity = activity;
        this.card = card;
    }

    @Override
    protected void onSuccess(final String responseContent, final HttpResponse response) {
        if (response.isSuccessful()) {
            DeleteBankCardResponse responseData = (DeleteBankCardResponse) activity.gson.parse(responseContent, DeleteBankCardResponse.class);

            if (responseData != null && responseData.isSuccess()) {
                BankCardManager.getInstance().removeBankCard(card);

                // Re-read from the manager after the removal instead of edited in place, so the
                // screen shows exactly what the manager holds.
                activity.bankCards = BankCardManager.getInstance().getBankCards();
                activity.adapter.setBankCards(activity.bankCards);
            } else {
                ToastUtils.showToastRes(activity, R.string.delete_bank_card_fail);
            }
        } else {
            ToastUtils.showToastRes(activity, R.string.delete_bank_card_fail);
        }
    }

    @Override
    protected void onFailure(final HttpError error, final HttpResponse response) {
        ToastUtils.showToastRes(activity, R.string.delete_bank_card_fail);
    }

    @Override
    protected void onFinish(final HttpResponse response) { 
    	activity.hideLoading();
    }
}
