/*
 * Shows the account name, bank name, mobile number and card number of the BankCard passed under
 * key_bank_card_info. The title bar's left action closes the screen.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorvono.ttwg.bean.common.BankCard;
import com.lorvono.ttwg.ui.BaseActivity;
import com.qlq.ly.R;

public class BankCardInfoActivity extends BaseActivity implements View.OnClickListener {
    private EditText accountNameEdit;
    private EditText bankNameEdit;
    private EditText mobileEdit;
    private EditText cardNumberEdit;

    private BankCard bankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutResId(R.layout.layout_bank_card_info);
        super.onCreate(savedInstanceState);
        // Null when the extra is absent, in which case fillFields leaves every field untouched.
        bankCard = (BankCard) getIntent().getSerializableExtra("key_bank_card_info");
        // Runs after super.onCreate and needs the four fields to have been found by initView
        // already.
        fillFields();
    }

    @Override
    public void initView() {
        accountNameEdit = (EditText) findViewById(R.id.edit_text_account_name);
        // The view with id text_view_bank_name must be an EditText in this layout, or the cast
        // fails.
        bankNameEdit = (EditText) findViewById(R.id.text_view_bank_name);
        mobileEdit = (EditText) findViewById(R.id.edit_text_bank_card_cellphone_number);
        cardNumberEdit = (EditText) findViewById(R.id.edit_text_bank_card_number);
    }

    @Override
    public void initData() {
        titleBar.setTitle(getString(R.string.bank_card_info));
    }

    @Override
    public void initListener() {
        titleBar.setLeftActionClickListener(new BankCardInfoCloseListener(this));
    }

    @Override
    public void onClick(View v) {
    }

    private void fillFields() {
        if (bankCard != null) {
            accountNameEdit.setText(bankCard.getBankPerson());
            bankNameEdit.setText(bankCard.getBankName());
            mobileEdit.setText(bankCard.getBankMobile());
            cardNumberEdit.setText(bankCard.getBankAccount());
        }
    }
}
