/*
 * Loads the user's bank cards for the withdrawal screen. On HTTP and business success, it stores
 * the list in BankCardManager and shows the first card. If the data part is missing or the list is
 * empty, it opens NoBankCardPromptActivity and closes the withdrawal screen. In both cases the
 * manager is then marked as loaded. A parse or business failure shows the bank-list failure toast,
 * a network error shows the network toast, and onFinish hides the loading indicator.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.content.Intent;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.BankCard;
import com.lorvono.ttwg.bean.response.GetUserBankCardResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

import java.util.ArrayList;

/**
 * @ClassName: WithdrawalBankListCallback
 * @Description: 获取取现银行列表回调
 */
class WithdrawalBankListCallback extends HttpResponseCallback<String> {
    final WithdrawalsActivity activity;

    WithdrawalBankListCallback(WithdrawalsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(final String responseContent, final HttpResponse response) {
        if (response.isSuccessful()) {
            GetUserBankCardResponse responseData = (GetUserBankCardResponse) activity.jsonParser.parse(responseContent, GetUserBankCardResponse.class);

            if (responseData != null && responseData.isSuccess()) {
                if (responseData.getData() != null) {
                    ArrayList<BankCard> bankCards = responseData.getData().getBankList();
                    // Stored before the size check, so even an empty list replaces what the
                    // manager held.
                    BankCardManager.getInstance().setBankCards(bankCards);

                    if (bankCards.size() > 0) {
                        // Only index 0 is shown; with three cards, the first one is displayed.
                        activity.showBankCard(bankCards.get(0));
                    } else {
                        Intent intent = new Intent(activity, NoBankCardPromptActivity.class);
                        // The extra marks the withdrawal screen as the origin. Finishing right
                        // after starting the prompt removes the withdrawal screen from the back
                        // stack, so leaving the prompt does not return to it.
                        intent.putExtra("key_add_bank_card", "key_from_withdrawals_activity");
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } else {
                    Intent intent = new Intent(activity, NoBankCardPromptActivity.class);
                    intent.putExtra("key_add_bank_card", "key_from_withdrawals_activity");
                    activity.startActivity(intent);
                    activity.finish();
                }

                BankCardManager.getInstance().setBankListLoaded(true);
            } else {
                ToastUtils.showToast(activity, activity.getString(R.string.get_bank_list_fail));
            }
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.get_bank_list_fail));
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
