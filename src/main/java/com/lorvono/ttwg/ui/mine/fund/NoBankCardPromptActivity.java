/*
 * Screen shown when the user has no bank card. Its one button opens AddBankCardActivity and passes
 * on the source string this screen received under the key_add_bank_card extra, so the add-card
 * flow knows where it started. The toolbar's left action closes the screen through
 * NoBankCardCloseListener.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lorvono.ttwg.ui.BaseActivity;
import com.qlq.ly.R;

public class NoBankCardPromptActivity extends BaseActivity implements View.OnClickListener {

    private Button addBankCardButton;

    private String fromSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_no_bank_card_prompt);
        super.onCreate(savedInstanceState);
        // This is null when the caller sent no extra, and it is forwarded unchanged either way.
        // WithdrawalsActivity, for example, sends EXTRA_FROM_WITHDRAWALS under this key.
        fromSource = getIntent().getStringExtra("key_add_bank_card");

    }

    @Override
    public void bindViews() {
        addBankCardButton = (Button) findViewById(R.id.button_add_bank_card);
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle(this.getString(R.string.no_bank_card));
    }

    @Override
    public void setListeners() {
        addBankCardButton.setOnClickListener(this);
        toolbar.setLeftActionClickListener(new NoBankCardCloseListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_add_bank_card:
                startAddBankCard();
                break;

            default:
                break;
        }
    }

    private void startAddBankCard() {
        Intent intent = new Intent(this, AddBankCardActivity.class);
        intent.putExtra("key_add_bank_card", fromSource);
        startActivity(intent);
    }
}
