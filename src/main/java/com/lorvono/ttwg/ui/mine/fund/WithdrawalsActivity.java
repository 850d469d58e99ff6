/*
 * Withdrawal form that shows the chosen bank card, takes an amount in yuan and submits it with
 * that card. The available balance arrives in fen as key_withdrawal_amount_money;
 * WithdrawalAmountWatcher uses it to gate the confirm button, and submitWithdrawal checks it
 * again. The card comes from one of four places: BankCardManager's cached list, a bank-list
 * request handled by WithdrawalBankListCallback, BankCardSelectActivity's result, or the first
 * cached card when a new intent arrives. If the card list is loaded but empty, the user is sent to
 * NoBankCardPromptActivity and this screen closes.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.common.BankCard;
import com.lorvono.ttwg.bean.request.GetBankListRequest;
import com.lorvono.ttwg.bean.request.WithdrawalRequest;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.common.ClearAbleEditText;
import com.qlq.ly.R;

import java.util.ArrayList;

public class WithdrawalsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 最低提现金额 :元
     */
    private static final int MIN_AMOUNT_YUAN = 100;
    /**
     * Request code for BankCardSelectActivity. Its result is read in onActivityResult.
     */
    public static final int REQUEST_SELECT_BANK_CARD = 1;
    private static final int REQUEST_CODE_OTHER = 2;
    private LinearLayout bankItemLayout;
    private TextView bankNameView;
    private TextView bankCardTailView;
    ClearAbleEditText amountEdit;
    private TextView promptView;

    Button confirmButton;

    /**
     * 可提现余额
     */
    long balanceFen;

    /**
     * The card the withdrawal will be sent to. It is set through showBankCard and directly in
     * onNewIntent.
     */
    private BankCard selectedBankCard;

    SimpleJsonParser jsonParser = new SimpleJsonParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_withdrawals);
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which is below the 100-yuan minimum, so confirm never enables.
        balanceFen = getIntent().getLongExtra("key_withdrawal_amount_money", 0);
        loadBankCard();
        showHints();
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
    }

    @Override
    public void bindViews() {
        bankNameView = (TextView) findViewById(R.id.text_view_bank_name);
        bankCardTailView = (TextView) findViewById(R.id.text_view_bank_card_detail);
        amountEdit = (ClearAbleEditText) findViewById(R.id.edit_text_withdrawal_amount_money);
        promptView = (TextView) findViewById(R.id.text_view_prompt);
        confirmButton = (Button) findViewById(R.id.button_confirm_withdrawal);
        bankItemLayout = (LinearLayout) findViewById(R.id.layout_bank_item);
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle(R.string.title_withdrawals);
        // showBankCard ignores null, so this call does nothing until a card has been chosen.
        showBankCard(selectedBankCard);
    }

    @Override
    public void setListeners() {
        toolbar.setLeftActionClickListener(new WithdrawalsBackListener(this));
        confirmButton.setOnClickListener(this);
        bankItemLayout.setOnClickListener(this);

        amountEdit.addTextChangedListener(new WithdrawalAmountWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.layout_bank_item:
            chooseBankCard();
            break;
        case R.id.button_confirm_withdrawal:
            submitWithdrawal();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ArrayList<BankCard> bankCards = BankCardManager.getInstance().getBankCards();
        // On a new intent, the first cached card replaces the selection. An empty list keeps the
        // current selection.
        if (bankCards.size() > 0) {
            selectedBankCard = bankCards.get(0);
            showBankCard(selectedBankCard);
        }
    }

    private void loadBankCard() {
        // Uses the cached card list when it is already loaded. Otherwise it requests the list from
        // the server.
        if (BankCardManager.getInstance().isBankListLoaded()) {
            ArrayList<BankCard> bankCards = BankCardManager.getInstance().getBankCards();
            if (bankCards.size() > 0) {
                showBankCard(bankCards.get(0));
            } else {
                Intent intent = new Intent(this, NoBankCardPromptActivity.class);
                // The source marker travels through NoBankCardPromptActivity to the add-card flow.
                // This screen then finishes, since it cannot go on without a card.
                intent.putExtra(SendMessageActivity.EXTRA_ADD_BANK_CARD,
                        SendMessageActivity.EXTRA_FROM_WITHDRAWALS);
                startActivity(intent);
                finish();

            }

        } else {
            Account account = App.getInstance().getAccount();
            // Without an account, no request is sent and no loading dialog is shown.
            if (account != null) {
                showLoadingDialog();
                HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
                long accountId = account.getAccountId();
                GetBankListRequest requestEntity = new GetBankListRequest();
                requestEntity.setUserId(accountId);

                HttpRequest httpRequest = new AppRequest("https://user.mall.example/manage/user/bankinfo/getbanklist.html");
                httpRequest.setMethod(HttpMethod.Post);
                httpRequest.setBody(new JsonRequestBody(requestEntity));
                httpClient.execute(httpRequest, new WithdrawalBankListCallback(this));
            }
        }
    }

    private void chooseBankCard() {
        Intent intent = new Intent(this, BankCardSelectActivity.class);
        startActivityForResult(intent, REQUEST_SELECT_BANK_CARD);
    }

    /**
     * 提交提现
     */
    private void submitWithdrawal() {

        Account account = App.getInstance().getAccount();
        if (account != null) {
            showLoadingDialog();

            // The yuan text is converted to fen with rounding. In double arithmetic 12.34 * 100
            // comes out near 1233.9999, so truncation would give 1233, while Math.round gives
            // 1234.
            long money = Math.round(Double.valueOf(amountEdit.getText().toString()).doubleValue() * 100);
            // An amount above the balance sends nothing.
            if (money <= balanceFen) {
                long accountId = account.getAccountId();

                WithdrawalRequest requestEntity = new WithdrawalRequest();
                requestEntity.setMoney(money);
                requestEntity.setUserId(accountId);
                requestEntity.setBankAccount(selectedBankCard.getBankAccount());
                requestEntity.setBankName(selectedBankCard.getBankName());

                HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
                HttpRequest httpRequest = new AppRequest("https://user.mall.example/manage/user/business/withdrawmoney.html");
                httpRequest.setMethod(HttpMethod.Post);
                httpRequest.setBody(new JsonRequestBody(requestEntity));
                // The submitted amount in fen is handed to WithdrawalSubmitCallback along with the
                // activity.
                httpClient.execute(httpRequest, new WithdrawalSubmitCallback(this, money));
            }
        }
    }

    final void openWithdrawalRecord() {
        Intent intent = new Intent(this, WithdrawalRecordActivity.class);
        startActivity(intent);
    }

    void showBankCard(BankCard bankCard) {

        if (bankCard != null) {
            selectedBankCard = bankCard;

            bankNameView.setText(bankCard.getBankName());
            String bankAcount = bankCard.getBankAccount();
            String tailNumber;
            // Only the last four characters of the account are shown, so 1234567890 shows 7890. An
            // account shorter than four characters is shown whole.
            if (bankAcount.length() >= 4) {
                tailNumber = bankAcount.substring(bankAcount.length() - 4, bankAcount.length());
            } else {
                tailNumber = bankAcount;
            }
            String bandNumber = getString(R.string.bank_card_tail_number) + tailNumber;
            bankCardTailView.setText(bandNumber);
        }
    }

    private void showHints() {
        // The hint shows the balance, formatted from fen by PriceFormatter. The prompt shows the
        // 100-yuan minimum.
        String balanceHint = String.format(getString(R.string.withdrawal_money),
                PriceFormatter.formatPrice(balanceFen));
        amountEdit.setHint(balanceHint);

        String mountPromptHint = String.format(getString(R.string.mount_money_prompt), MIN_AMOUNT_YUAN);
        promptView.setText(mountPromptHint);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a bank-card selection that returns data is handled. The card is read from the
        // key_bank_card_info extra.
        if (requestCode == REQUEST_SELECT_BANK_CARD && data != null) {
            BankCard bankCard = ((BankCard) data.getExtras().getSerializable("key_bank_card_info"));
            showBankCard(bankCard);
        }
    }
}
