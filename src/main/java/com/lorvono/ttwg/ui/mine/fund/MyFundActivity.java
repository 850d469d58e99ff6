/*
 * Shows the available fund passed in by the caller and links to withdrawals, withdrawal records,
 * the income and expense list, and bank cards. The amount is a long read from
 * key_withdrawal_amount_money and formatted by PriceFormatter into the withdrawal_money_mark
 * string. Withdrawals is started for a result with request code 5, and a returned
 * withdrawal_balance replaces the amount shown.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.qlq.ly.R;

public class MyFundActivity extends BaseActivity implements View.OnClickListener {
    private Button withdrawalsButton;
    private RelativeLayout withdrawalsRecordLayout;
    private RelativeLayout incomeStatementLayout;
    private TextView bankCardView;
    private TextView cashWithdrawalView;

    /**
     * Passed to WithdrawalsActivity and replaced by the balance it returns.
     */
    long availableFund;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutResId(R.layout.activity_my_fund);
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is missing.
        availableFund = getIntent().getLongExtra("key_withdrawal_amount_money", 0L);
        // Needs cashWithdrawalView to be found already, since it writes to it right after
        // super.onCreate.
        showAvailableFund();
    }

    @Override
    public void onPageInit() {
        super.onPageInit();
    }

    @Override
    public void initView() {
        withdrawalsButton = (Button) findViewById(R.id.button_withdrawals);
        withdrawalsRecordLayout = (RelativeLayout) findViewById(R.id.layout_withdrawals_record);
        incomeStatementLayout = (RelativeLayout) findViewById(R.id.layout_income_statement);
        bankCardView = (TextView) findViewById(R.id.text_view_bank_card);
        cashWithdrawalView = (TextView) findViewById(R.id.text_view_cash_withdrawal);
    }

    @Override
    public void initData() {
        titleBar.setTitle(R.string.title_available_fund);
    }

    @Override
    public void initListener() {
        titleBar.setLeftActionClickListener(new MyFundCloseListener(this));
        withdrawalsButton.setOnClickListener(this);
        withdrawalsRecordLayout.setOnClickListener(this);
        incomeStatementLayout.setOnClickListener(this);
        bankCardView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tappable view leads to one target screen, and other ids are ignored.
        switch (v.getId()) {
            case R.id.text_view_bank_card:
                goBankCards();
                break;
            case R.id.button_withdrawals:
                goWithdrawals();
                break;
            case R.id.layout_withdrawals_record:
                goWithdrawalRecords();
                break;
            case R.id.layout_income_statement:
                goIncomeStatement();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5, the one goWithdrawals uses, is handled. resultCode is not checked,
        // so any returned intent counts. Example: returned data without withdrawal_balance sets
        // the fund to 0.
        if (requestCode == 5 && data != null) {
            availableFund = data.getLongExtra("withdrawal_balance", 0L);
            showAvailableFund();
        }
    }

    private void showAvailableFund() {
        // The resource string is the format pattern, and the formatted price is its only argument.
        String content = String.format(getString(R.string.withdrawal_money_mark), PriceFormatter.format(availableFund));
        cashWithdrawalView.setText(content);
    }

    private void goWithdrawals() {
        Intent intent = new Intent(this, WithdrawalsActivity.class);
        intent.putExtra("key_withdrawal_amount_money", availableFund);
        // Request code 5 must match the check in onActivityResult.
        startActivityForResult(intent, 5);
    }

    private void goWithdrawalRecords() {
        Intent intent = new Intent(this, WithdrawalRecordActivity.class);
        startActivity(intent);
    }

    private void goIncomeStatement() {
        Intent intent = new Intent(this, IncomeExpensesDetailActivity.class);
        startActivity(intent);
    }

    private void goBankCards() {
        Intent intent = new Intent(this, BankCardsActivity.class);
        startActivity(intent);
    }
}
