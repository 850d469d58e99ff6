/*
 * Handles the server reply to an add-bank-card request made from SendMessageActivity. If the HTTP
 * status is successful, the body parses, isSuccess is true and data is present, it stores the
 * returned bank id on the activity's pending card. It then appends that card to the
 * BankCardManager list and opens either the card list or the withdrawals screen. Other outcomes
 * show a toast chosen from the error code, transport failures show a network toast, and onFinish
 * does nothing.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.content.Intent;

import com.lorvono.ttwg.ErrorCodes;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.AddBankCardResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class AddBankCardCallback extends HttpResponseCallback<String> {
    final SendMessageActivity activity;

    AddBankCardCallback(SendMessageActivity activity){
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String body, HttpResponse response) {
        Intent intent;
        if (response.isSuccessful()) {
            AddBankCardResponse result = (AddBankCardResponse) activity.jsonParser.parse(body, AddBankCardResponse.class);
            // A null parse result falls through with no toast, so the user sees nothing.
            if (result != null) {
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        // The id is written onto the same card object the activity built, and that
                        // instance is the one stored in the shared list.
                        activity.bankCard.setBankId(result.getData().getBankId());
                        // 保存
                        BankCardManager.getInstance().getBankCards().add(activity.bankCard);
                        // Calling equals on the literal means a null source picks
                        // WithdrawalsActivity rather than throwing.
                        if ("key_from_bank_cards_activity".equals(activity.addBankCardSource)) {
                            intent = new Intent(activity, BankCardsActivity.class);
                        } else {
                            intent = new Intent(activity, WithdrawalsActivity.class);
                        }
                        activity.startActivity(intent);
                        // Finishing removes this screen, so going back does not return to the code
                        // entry form.
                        activity.finish();
                    } else {
                        ToastUtils.showToastRes(activity, R.string.ad_bank_card_failed);
                    }
                } else {
                    int code = result.getErrorCode();
                    if (code == ErrorCodes.ERROR_WRONG_VERIFY_CODE) {
                        ToastUtils.showToastRes(activity, R.string.text_verification_code_false);
                    } else if (code == ErrorCodes.ERROR_BANK_CARD_EXISTS) {
                        ToastUtils.showToastRes(activity, R.string.bank_card_already_exists);
                    } else {
                        ToastUtils.showToastRes(activity, R.string.ad_bank_card_failed);
                    }
                }
            }
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.ad_bank_card_failed));
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse response) {
    }
}
