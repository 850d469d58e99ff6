/*
 * Form for adding a bank card from an account holder name, a bank picked from a popup list, and a
 * card number. The bank list is filled first from a JSON copy in AppPreferences and then requested
 * from the server, with the reply handed to BankListCallback. The title bar's right action checks
 * the three fields. It then starts SendMessageActivity with a BankCard and the origin extra this
 * screen was started with.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.Bank;
import com.lorvono.ttwg.bean.common.BankCard;
import com.lorvono.ttwg.bean.response.GetBankListResponse;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.common.BankSelectListener;
import com.lorvono.ttwg.ui.common.CompanyPickerPopup;
import com.lorvono.ttwg.ui.common.TextLengthWatcher;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.core.social.AppPreferences;
import com.qlq.ly.R;

import java.util.ArrayList;

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener, BankSelectListener {
    private static final int MAX_INPUT_LENGTH = 30;

    private EditText accountNameEdit;
    private TextView bankNameView;
    private EditText bankCardNumberEdit;
    /**
     * Null when the caller did not set key_add_bank_card, as BankCardSelectActivity does not. It
     * is forwarded unchanged on submit.
     */
    private String addBankCardExtra;
    /**
     * Holds the last bank matched by onBankSelected and keeps its value when a selection matches
     * nothing.
     */
    private Bank selectedBank;
    ArrayList<Bank> bankList = new ArrayList<>();
    SimpleJsonParser gson = new SimpleJsonParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the id is in place when the base class's onCreate runs.
        setLayoutResId(R.layout.activity_add_bank_card);
        super.onCreate(savedInstanceState);
        this.addBankCardExtra = getIntent().getStringExtra("key_add_bank_card");
        loadBankList();
    }

    @Override
    public void initView() {
        accountNameEdit = (EditText) findViewById(R.id.edit_text_account_name);
        bankNameView = (TextView) findViewById(R.id.text_view_bank_name);
        bankCardNumberEdit = (EditText) findViewById(R.id.edit_text_bank_card_number);
    }

    @Override
    public void initData() {
        titleBar.setRightActionResId(R.string.next_step);
        titleBar.setRightActionVisible(View.VISIBLE);
        titleBar.setTitle(getString(R.string.add_bank_card_1));
    }

    @Override
    public void initListener() {
        titleBar.setLeftActionClickListener(new AddBankCardBackListener(this));
        titleBar.setRightActionClickListener(this);
        bankNameView.setOnClickListener(this);
        bankCardNumberEdit.addTextChangedListener(new TextLengthWatcher(MAX_INPUT_LENGTH, bankCardNumberEdit, null));
    }

    @Override
    public void onClick(View v) {
        // Taps on the bank label open the picker, and the title bar's right action (id
        // relative_layout_action_right) submits.
        switch (v.getId()) {
            case R.id.text_view_bank_name:
                showBankPicker();
                break;
            case R.id.relative_layout_action_right:
                submitBankCard();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBankSelected(String bankName) {
        // There is no break, so if two banks share a name the last one wins. Null entries are
        // skipped.
        for (Bank bank : bankList) {
            if (bank == null) {
                continue;
            }

            if (bank.getBankName().equals(bankName)) {
                selectedBank = bank;
            }
        }

        // A name with no match leaves the label showing the previously selected bank, if there was
        // one.
        if (selectedBank != null) {
            bankNameView.setText(selectedBank.getBankName());
        }
    }

    @Override
    public void onCancel() {
    }

    private void loadBankList() {
        String savedData = AppPreferences.getInstance(this).getBankListId();
        // The cached copy lets the picker work before the network reply arrives. A missing cache,
        // or a parse result with no data, leaves bankList unchanged.
        if (!TextUtils.isEmpty(savedData)) {
            GetBankListResponse response = (GetBankListResponse) gson.parse(savedData, GetBankListResponse.class);
            if (response != null && response.getData() != null) {
                bankList = response.getData();
            }
        }

        // The request is sent even when the cache was used.
        HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
        String url = "http://user.shop.example/manage/user/bankinfo/getUserOptionalBankList.html";
        HttpRequest request = new AppRequest(url);
        request.setMethod(HttpMethod.Get);
        httpClient.execute(request, new BankListCallback(this));
    }

    private void showBankPicker() {
        ArrayList<String> bankNameList = new ArrayList<String>();
        for (Bank bank : bankList) {
            if (bank == null) {
                continue;
            }
            bankNameList.add(bank.getBankName());
        }

        // Only non-null entries count, so a list holding only nulls still gives the failure toast.
        if (bankNameList.size() == 0) {
            ToastUtils.showToast(this, getString(R.string.get_select_bank_list_fail));
        } else {
            // The soft keyboard is hidden first so it does not cover the popup at the bottom of
            // the screen.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
            String bankName = bankNameView.getText().toString();
            // When a bank name is already shown, the popup is opened with that name as the current
            // choice.
            CompanyPickerPopup popup = !TextUtils.isEmpty(bankName) ? new CompanyPickerPopup(this, bankNameList, bankName, this) :
                    new CompanyPickerPopup(this, bankNameList, this);
            popup.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM, 0, 0);
        }
    }

    private void submitBankCard() {
        String name = accountNameEdit.getText().toString();
        // The bank name comes from the label text, not from selectedBank.
        String bankName = bankNameView.getText().toString();
        String bankCardNumber = bankCardNumberEdit.getText().toString();
        // Checks run in the order name, bank, card number. The first empty field shows its toast
        // and nothing is submitted. Example: a name but no bank gives the select_bank toast.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToastRes(this, R.string.account_name_hint);
        } else if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showToastRes(this, R.string.select_bank);
        } else if (TextUtils.isEmpty(bankCardNumber)) {
            ToastUtils.showToastRes(this, R.string.bank_card_number_hint);
        } else {
            BankCard bankCard = new BankCard();
            bankCard.setBankName(bankName);
            bankCard.setBankAccount(bankCardNumber);
            bankCard.setBankPerson(name);

            Intent intent = new Intent(this, SendMessageActivity.class);
            intent.putExtra("key_add_bank_card", addBankCardExtra);
            // The BankCard travels as an extra. BankCardInfoActivity reads the same key with
            // getSerializableExtra.
            intent.putExtra("key_bank_card_info", bankCard);
            startActivity(intent);
        }
    }
}
