/*
 * Lists the bank cards held by BankCardManager and returns the tapped card to the caller. The
 * title bar's right action opens AddBankCardActivity.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvono.ttwg.bean.common.BankCard;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.common.WrapContentHeightListView;
import com.qlq.ly.R;

public class BankCardSelectActivity extends BaseActivity implements View.OnClickListener, OnBankCardSelectListener {
    private WrapContentHeightListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutResId(R.layout.activity_bank_select);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        listView = (WrapContentHeightListView) findViewById(R.id.list_view_bank_card);
    }

    @Override
    public void initData() {
        titleBar.setTitle(getString(R.string.selct_bank_card));
        // Passing this activity as the listener sends row taps to onBankCardSelected.
        BankCardAdapter adapter = new BankCardAdapter(this, BankCardManager.getInstance().getBankCards(), this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        titleBar.setLeftActionClickListener(new BankCardSelectCloseListener(this));
        titleBar.setRightActionClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_layout_action_right:
                openAddBankCard();
                break;
        }
    }

    private void openAddBankCard() {
        // No key_add_bank_card extra is set, so AddBankCardActivity gets null for it.
        Intent intent = new Intent(this, AddBankCardActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBankCardSelected(BankCard bankCard) {
        // The intent only carries the card back through setResult. BankCardInfoActivity is not
        // started.
        Intent intent = new Intent(this, BankCardInfoActivity.class);
        intent.putExtra("key_bank_card_info", bankCard);
        // The result code is 1 rather than RESULT_OK, so callers must compare against 1.
        setResult(1, intent);
        finish();
    }

    @Override
    public void onCancel() {

    }
}
