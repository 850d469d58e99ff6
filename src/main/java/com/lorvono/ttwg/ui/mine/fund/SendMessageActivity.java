/*
 * Second step of adding a bank card. The user enters the card's reserved phone number, asks for an
 * SMS code, and submits the card passed in as key_bank_card_info together with that code. Asking
 * for a code registers an SMS content observer, posts the number with type 4, and starts a
 * 31-second countdown that locks the phone field and code button until it ends. Submitting reads
 * and checks the phone again, then posts the card fields and code, and AddBankCardCallback handles
 * the reply.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.common.BankCard;
import com.lorvono.ttwg.bean.request.AddBankCardRequest;
import com.lorvono.ttwg.bean.request.MsgCode;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.base.util.ValidateUtils;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.account.SmsCodeObserver;
import com.qlq.ly.R;

public class SendMessageActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_FROM_WITHDRAWALS = "key_from_withdrawals_activity";
    public static final String EXTRA_FROM_BANK_CARDS = "key_from_bank_cards_activity";
    public static final String EXTRA_ADD_BANK_CARD = "key_add_bank_card";
    /**
     * Code type sent in the MsgCode body when asking for a verification SMS.
     */
    private static final int MSG_CODE_TYPE_BANK = 4;
    /**
     * With 1000 ms ticks the button label counts down from about 30. For example, a first tick
     * with 30990 ms left shows 30 after integer division.
     */
    private static final long COUNTDOWN_MILLIS = 31000;
    private static final long COUNTDOWN_INTERVAL_MILLIS = 1000;
    private Button getCodeButton;
    EditText verifyCodeEdit;
    private EditText bankPhoneEdit;
    Button submitButton;

    /**
     * Card details from the previous screen. When this is null, submitBankCard does nothing.
     */
    BankCard bankCard;

    private String phoneNumber;
    private VerificationCountDownTimer countDownTimer;

    SimpleJsonParser jsonParser = new SimpleJsonParser();

    String addBankCardSource;

    private SmsCodeObserver smsObserver;
    private Handler handler = new SendMessageHandler(this);

    @Override
    protected void onPause() {
        super.onPause();
        // Stops listening for incoming SMS once the screen leaves the foreground. Only the next
        // code request registers the observer again.
        getContentResolver().unregisterContentObserver(smsObserver);
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so that onTick and onFinish no longer touch this activity's
        // views after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_send_message);
        super.onCreate(savedInstanceState);
        bankCard = (BankCard) getIntent().getSerializableExtra("key_bank_card_info");
        addBankCardSource = getIntent().getStringExtra(EXTRA_ADD_BANK_CARD);
    }

    @Override
    public void bindViews() {
        verifyCodeEdit = (EditText) findViewById(R.id.edit_text_verification_code);
        getCodeButton = (Button) findViewById(R.id.button_get_verification_code);
        bankPhoneEdit = (EditText) findViewById(R.id.edit_text_bank_card_cellphone_number);
        submitButton = (Button) findViewById(R.id.button_submit);
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle(this.getString(R.string.add_bank_card));
        // Submission starts disabled. The SMS observer is built here, before any click can
        // register it, and it receives the SendMessageHandler instance.
        submitButton.setEnabled(false);
        smsObserver = new SmsCodeObserver(this, handler);
    }

    @Override
    public void setListeners() {
        toolbar.setLeftActionClickListener(new SendMessageCloseListener(this));
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button_submit:
            submitBankCard();
            break;
        case R.id.button_get_verification_code:
            requestVerificationCode();
            break;
        default:
            break;
        }
    }

    private void startCountDown() {
        countDownTimer = new VerificationCountDownTimer(COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL_MILLIS);
        countDownTimer.start();
    }

    /**
     * 获取验证码
     */
    private void requestVerificationCode() {

        phoneNumber = bankPhoneEdit.getText().toString();

        // An invalid number only shows a toast: no observer is registered, no request is sent, and
        // no countdown starts.
        if (!ValidateUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.showToastRes(this, R.string.imput_right_phone_number);
        } else {
            Uri inboxUri = Uri.parse("content://sms");
            // 注册短信变化监听
            getContentResolver().registerContentObserver(inboxUri, true, smsObserver);

            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
            HttpRequest httpRequest = new AppRequest("https://user.mall.example/front/user/getvfcode.html");
            httpRequest.setMethod(HttpMethod.Post);

            MsgCode requestBody = new MsgCode();
            requestBody.setMobileNum(phoneNumber);
            requestBody.setType(MSG_CODE_TYPE_BANK);

            httpRequest.setBody(new JsonRequestBody(requestBody));
            httpClient.execute(httpRequest, new SendVerifyCodeCallback(this));
            // The countdown starts as soon as the request is handed to the client, without waiting
            // for the SendVerifyCodeCallback reply.
            startCountDown();
        }
    }

    /**
     * 添加或修改银行卡
     */
    private void submitBankCard() {

        // Returns silently when no card was passed in or no account is logged in.
        if (bankCard != null) {
            Account account = App.getInstance().getAccount();
            if (account != null) {

                // The phone is read and checked again because the field is re-enabled when the
                // countdown ends, so it may have been edited since the code was sent.
                phoneNumber = bankPhoneEdit.getText().toString();

                if (!ValidateUtils.isPhoneNumber(phoneNumber)) {
                    ToastUtils.showToastRes(this, R.string.imput_right_phone_number);
                } else {
                    // The new phone number is written into the passed-in card object as well as
                    // into the request.
                    bankCard.setBankMobile(phoneNumber);
                    String verifyCode = verifyCodeEdit.getText().toString();

                    AddBankCardRequest requestEntity = new AddBankCardRequest();
                    requestEntity.setBankAccount(bankCard.getBankAccount());
                    requestEntity.setUserId(account.getAccountId());
                    requestEntity.setBankPerson(bankCard.getBankPerson());
                    requestEntity.setBankName(bankCard.getBankName());
                    requestEntity.setBankMobile(phoneNumber);
                    // The code is sent exactly as typed, with no local format check.
                    requestEntity.setVerifyCode(verifyCode);
                    requestEntity.setBankType(1);

                    HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
                    HttpRequest httpRequest = new AppRequest("https://user.mall.example/manage/user/bankinfo/updatebank.html");
                    httpRequest.setMethod(HttpMethod.Post);
                    httpRequest.setBody(new JsonRequestBody(requestEntity));
                    httpClient.execute(httpRequest, new AddBankCardCallback(this));
                }
            }
        }
    }

    /**
     * 获取验证码按钮倒计时
     *
     */
    private class VerificationCountDownTimer extends CountDownTimer {

        public VerificationCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the plain label and re-enables the button and phone field, so another code
            // can be requested.
            getCodeButton.setText(getString(R.string.verification_code));
            getCodeButton.setEnabled(true);
            bankPhoneEdit.setEnabled(true);
        }

        @Override
        public void onTick(long l) {
            // Each tick shows the remaining whole seconds through the get_verification_code format
            // and keeps the button and phone field disabled. For example, 12400 ms left shows 12.
            long seconds = l / 1000;
            String url = String.format(getString(R.string.get_verification_code), seconds);
            getCodeButton.setEnabled(false);
            getCodeButton.setText(url);
            bankPhoneEdit.setEnabled(false);
        }
    }
}
