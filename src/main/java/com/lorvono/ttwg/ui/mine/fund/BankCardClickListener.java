/*
 * Forwards a click on a bank card row to the adapter's select listener, passing the card that was
 * captured when the row was bound; if the listener is null at click time, the click does nothing.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.view.View;

import com.lorvono.ttwg.bean.common.BankCard;

/**
 * @ClassName: BankCardClickListener
 * @Description: 点击银行卡列表项监听器
 */
class BankCardClickListener implements View.OnClickListener {
    final BankCardAdapter adapter;
    final BankCard card;

    BankCardClickListener(BankCardAdapter adapter, BankCard card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onBankCardSelected(card);
        }
    }
}
