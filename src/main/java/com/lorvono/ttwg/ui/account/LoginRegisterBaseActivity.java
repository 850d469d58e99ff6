/*
 * Shared base for the phone-plus-code screens. initData creates the login handler, a 61-second
 * countdown and the SMS content observer. setupViews prefills the phone from the intent and
 * inserts any view a subclass stored with setExtraView. sendVerificationCode validates the phone,
 * starts watching the SMS provider and asks VerifyCodeManager for a code; onPause unregisters the
 * observer again. While the countdown runs it locks the code button and phone field.
 * showAccountDialog branches on whether the number is registered, and touches on the screen hide
 * the soft keyboard.
 */
package com.lorvono.ttwg.ui.account;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.base.util.ValidateUtils;
import com.lorvono.ttwg.core.account.LoginHandler;
import com.lorvono.ttwg.core.social.VerifyCodeManager;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.common.ClearAbleEditText;
import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
import com.qlq.ly.R;

public class LoginRegisterBaseActivity extends BaseActivity {
    /**
     * An inner class, so it reaches the activity's button and phone field directly. onDestroy
     * cancels it so no tick touches those views after the activity is destroyed.
     */
    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button and phone field that onTick locked.
            getCodeButton.setText(getString(R.string.verification_code));
            getCodeButton.setBackgroundResource(R.drawable.circular_rectangle_blue_register);
            getCodeButton.setEnabled(true);
            phoneEdit.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds come from integer division: 60500 ms left shows 60, and 999 ms shows 0.
            String text = String.format(getString(R.string.get_verification_code),
                    millisUntilFinished / 1000);
            // Re-applied on every tick, so the lock holds for the whole run.
            getCodeButton.setEnabled(false);
            getCodeButton.setText(text);
            getCodeButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);
            phoneEdit.setEnabled(false);
        }

    }

    /**
     * Chosen in sendVerificationCode from viewType.
     */
    private int smsType;
    private LinearLayout containerLayout;
    protected ClearAbleEditText phoneEdit;
    // 验证码
    protected EditText codeEdit;
    protected Button getCodeButton;
    private View extraView;
    /**
     * Set only through setExtraView. A value of 2 selects SMS type 0; any other value selects type
     * 2.
     */
    int viewType;
    protected CodeCountDownTimer countDownTimer;

    protected LoginHandler userService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_login_register_basic);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        userService = new LoginHandler();
        // 61 seconds with one-second ticks. The timer is created here, but this class never starts
        // it.
        countDownTimer = new CodeCountDownTimer(61 * 1000, 1000);
        // smsHandler is a field initializer, so it already exists here even though it is declared
        // further down.
        smsObserver = new SmsCodeObserver(this, smsHandler);
    }

    @Override
    public void findViews() {

        containerLayout = (LinearLayout) findViewById(R.id.linear_layout_container);
        phoneEdit = (ClearAbleEditText) findViewById(R.id.phone_edt);
        codeEdit = (EditText) findViewById(R.id.code_edt);
        getCodeButton = (Button) findViewById(R.id.button_get_code);
    }

    @Override
    public void setupViews() {
        titleBar.setLeftActionVisible(View.VISIBLE);
        titleBar.setRightActionVisible(View.VISIBLE);
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_f3f3f3));
        // When a number arrives in the intent, the code button is enabled at once instead of
        // waiting for input.
        String phoneNumber = getIntent().getStringExtra("key_cellphone_number");
        if (phoneNumber != null) {
            phoneEdit.setText(phoneNumber);
            getCodeButton.setBackgroundResource(R.drawable.circular_rectangle_blue_register);
            getCodeButton.setEnabled(true);
            phoneEdit.setEnabled(true);
        }
        // Runs last and adds the extra view as the container's first child.
        attachExtraView();
    }

    @Override
    public void setListeners() {
        titleBar.setLeftActionClickListener(new BackClickListener(this));
        getCodeButton.setOnClickListener(new ConfirmClickListener(this));
    }

    private SmsCodeObserver smsObserver;
    private Handler smsHandler = new LoginRegisterHandler(this);

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in sendVerificationCode. Once the screen is paused, incoming
        // SMS are no longer observed until a code is sent again.
        getContentResolver().unregisterContentObserver(smsObserver);
    }

    void sendVerificationCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastRes(this, R.string.tip_phone_empty);
        } else if (!ValidateUtils.isPhoneNumber(phone)) {
            ToastUtils.showToastRes(this, R.string.tip_phone_error);
        } else {
            // Example: LoginActivity passes type 1, so smsType becomes 2.
            if (viewType == 2) {
                smsType = 0;
            } else {
                smsType = 2;
            }
            final Uri SMS_INBOX = Uri.parse("content://sms");
            getContentResolver().registerContentObserver(SMS_INBOX, true, smsObserver);
            VerifyCodeManager.getInstance().sendVerifyCode(this, phone, smsType, 1, new GetCodeResponseCallback(this));
        }
    }

    /**
     * @param isRegister 2表示已注册,其他表示未注册
     */
    void showAccountDialog(final int isRegister) {
        ConfirmDialog dialog = new ConfirmDialog(this);

        // 已注册
        if (isRegister == 2) {
            dialog.setTitleText(getString(R.string.account_already_register));
            dialog.setConfirmText(getString(R.string.go_to_login));
            dialog.setCancelText(getString(R.string.text_input_again));
        } else {
            dialog.setTitleText(getString(R.string.text_account_not_register));
            dialog.setConfirmText(getString(R.string.text_fast_register));
            dialog.setCancelText(getString(R.string.text_input_again));
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelListener(new ResetCodeDialogListener(LoginRegisterBaseActivity.this));
        dialog.setConfirmListener(new SwitchPageDialogListener(this, isRegister));
        // Skipped while the activity is finishing, so no dialog is shown on a closing screen.
        if( !isFinishing()) {
            dialog.show();
        }
    }

    private void attachExtraView() {
        // Nothing is added when no subclass called setExtraView.
        if(extraView !=null) {
            containerLayout.addView(extraView, 0);
        }
    }

    public void setExtraView(View extraView, int type) {
        this.extraView = extraView;
        viewType = type;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击屏幕,隐藏输入键盘
        boolean ans = hideSoftInput();
        // super.onTouchEvent runs only when hideSoftInput returns false; otherwise the touch
        // counts as handled.
        if (!ans) {
            ans = super.onTouchEvent(event);
        }
        return ans;
    }

}
