/*
 * Serves as the shared base for screens that relate a third-party login to a phone number. A
 * subclass passes its own form and a source type through setCustomView before super.initView. The
 * base then inserts that form at the top of its container, reads the third-party info and an
 * optional phone number from the launching intent, and wires the get-code button. Requesting a
 * code maps the source type to an SMS type, starts watching the SMS provider, and asks
 * VerifyCodeManager to send the code. CodeCountDownTimer locks the phone field and the button
 * while it counts; the timer is cancelled in onDestroy and the SMS observer removed in onPause.
 */
package com.lorvono.ttwg.ui.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.base.util.ValidateUtils;
import com.lorvono.ttwg.bean.common.ThirdUserInfo;
import com.lorvono.ttwg.core.account.LoginHandler;
import com.lorvono.ttwg.core.social.VerifyCodeManager;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.common.ClearAbleEditText;
import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
import com.qlq.ly.R;

public class RelateBaseActivity extends BaseActivity {

    private View contentView;

    private LinearLayout containerLayout;
    protected TextView titleView;

    protected ClearAbleEditText phoneEdit;
    protected EditText codeEdit;

    protected Button getCodeButton;

    /**
     * Set only through setCustomView; the values 0, 1 and 2 are checked below to pick the SMS type
     * and the dialog wording.
     */
    int sourceType;

    protected CodeCountDownTimer countDownTimer;
    protected LoginHandler model;
    protected ThirdUserInfo thirdInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_relate_base);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The timer is an inner class that touches this activity's views, so cancelling it here
        // stops ticks from reaching a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Created by the field initializer when the activity is constructed, so it already exists when
     * initData passes it to the SMS observer.
     */
    private Handler handler = new RelateSmsCodeHandler(RelateBaseActivity.this);

    @Override
    protected void onPause() {
        super.onPause();
        // The observer is registered only in requestSmsCode; removing it here stops watching the
        // SMS store once the screen leaves the foreground, and a later request registers it again.
        getContentResolver().unregisterContentObserver(smsObserver);
    }

    @Override
    public void initData() {
        super.initData();
        model = new LoginHandler();
        // Runs 61 seconds in 1-second steps: onTick divides the remaining milliseconds by 1000
        // with truncation, so a first tick at 60990 ms shows 60, and the count runs down from
        // there.
        countDownTimer = new CodeCountDownTimer(61000L, 1000L);
        smsObserver = new SmsCodeObserver(this, handler);
    }

    @Override
    public void findViews() {
        titleView = (TextView) findViewById(R.id.text_view_title);
        phoneEdit = (ClearAbleEditText) findViewById(R.id.phone_edt);
        codeEdit = (EditText) findViewById(R.id.code_edt);
        containerLayout = (LinearLayout) findViewById(R.id.linear_layout_container);
        getCodeButton = (Button) findViewById(R.id.button_get_code);
    }

    @Override
    public void initView() {
        titleBar.setLeftActionVisible(0);
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_f3f3f3));
        // getExtras must be non-null, so every launching intent needs extras; thirdUserInfo itself
        // may be absent, which leaves thirdInfo null.
        thirdInfo = (ThirdUserInfo) getIntent().getExtras().getSerializable("thirdUserInfo");
        // By this point a subclass has called setCustomView, so its form is inserted as the first
        // child of the container.
        addContentView();
        String phoneNum = getIntent().getStringExtra("key_cellphone_number");
        // A number carried over from another relate screen is filled in and the get-code button
        // enabled at once, so the user need not retype it.
        if (phoneNum != null) {
            phoneEdit.setText(phoneNum);
            getCodeButton.setBackgroundResource(R.drawable.circular_rectangle_blue_register);
            getCodeButton.setEnabled(true);
            phoneEdit.setEnabled(true);
        }

    }

    @Override
    public void setListeners() {
        titleBar.setLeftActionClickListener(new RelateCloseListener(
                RelateBaseActivity.this));

        getCodeButton.setOnClickListener(new RelateActionListener(RelateBaseActivity.this));
    }

    private int smsType;
    private SmsCodeObserver smsObserver;
    /**
     * 获取验证码
     */
    void requestSmsCode() {
        final String phoneNumString = phoneEdit.getText().toString().trim();
        if ("".equals(phoneNumString)) {
            ToastUtils.showToastRes(RelateBaseActivity.this, R.string.tip_phone_empty);
        } else if (!ValidateUtils.isPhoneNumber(phoneNumString)) {
            ToastUtils.showToastRes(RelateBaseActivity.this, R.string.tip_phone_error);
        } else {
            // Maps the source to an SMS type: 1 gives 0, 2 gives 2, and any other value gives 4.
            // RelateExistAccountActivity passes 2, so its codes use SMS type 2.
            if (sourceType == 1) {
                smsType = 0;
            } else if (sourceType == 2) {
                smsType = 2;
            } else {
                smsType = 4;
            }

            Uri uri = Uri.parse("content://sms");
            getContentResolver().registerContentObserver(
                    uri, true, smsObserver);

            VerifyCodeManager.getInstance().sendVerifyCode(this, phoneNumString, smsType,
                    1, new RelateGetCodeCallback(RelateBaseActivity.this));

        }
    }

    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the original label and the enabled blue button, and unlocks the phone field
            // so a new code can be requested.
            getCodeButton.setText(getString(R.string.verification_code));
            getCodeButton.setBackgroundResource(R.drawable.circular_rectangle_blue_register);
            getCodeButton.setEnabled(true);
            phoneEdit.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long time = millisUntilFinished / 1000;
            // The string resource holds a format placeholder that is filled with the remaining
            // whole seconds.
            String formatText = String.format(getString(R.string.get_verification_code), time);
            // Each tick reapplies the locked state, so the phone number cannot change while the
            // code that was sent is still counting down.
            getCodeButton.setEnabled(false);
            getCodeButton.setText(formatText);
            getCodeButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);
            phoneEdit.setEnabled(false);
        }
    }

    public void showExistDialog(int alertType) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        // alertType 2 reports that no account exists and offers fast registration. Otherwise the
        // wording comes from sourceType 1 or 0, and any other sourceType leaves the title and
        // confirm text unset.
        if (alertType == 2) {
            dialog.setTitleText(getString(R.string.text_no_account));
            dialog.setConfirmText(getString(R.string.text_fast_register));
        } else {
            if (sourceType == 1) {
                dialog.setTitleText(getString(R.string.text_phone_num_already_register));
                dialog.setConfirmText(getString(R.string.text_go_relate));
            } else if (sourceType == 0) {
                dialog.setTitleText(getString(R.string.text_account_already_register_in_app));
                dialog.setConfirmText(getString(R.string.text_indirection_login));
            }
        }

        dialog.setCancelText(getString(R.string.text_input_again));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelListener(new RelateResetDialogListener(RelateBaseActivity.this));
        // The confirm listener receives alertType as well as this activity.
        dialog.setConfirmListener(new RelateConfirmDialogListener(RelateBaseActivity.this, alertType));
        // Skipped while finishing, since showing a dialog on a finishing activity can fail.
        if (!RelateBaseActivity.this.isFinishing()) {
            dialog.show();
        }
    }

    void goToRelateExistAccount(ThirdUserInfo thirdInfo) {
        // Forwards the third-party info and the current phone text, and finishes this screen so
        // that back does not return to it.
        Intent intent = new Intent(RelateBaseActivity.this, RelateExistAccountActivity.class);
        intent.putExtra("thirdUserInfo", thirdInfo);
        intent.putExtra("key_cellphone_number", phoneEdit.getText().toString());
        startActivity(intent);
        finish();
    }

    void goToFastRegister(ThirdUserInfo thirdInfo) {
        // The same hand-off as goToRelateExistAccount, but to the fast registration screen.
        Intent intent = new Intent(RelateBaseActivity.this, FastRegisterActivity.class);
        intent.putExtra("thirdUserInfo", thirdInfo);
        intent.putExtra("key_cellphone_number", phoneEdit.getText().toString());
        startActivity(intent);
        finish();
    }


    private void addContentView() {
        // Without an earlier setCustomView call contentView stays null, and nothing is added.
        if (contentView != null) {
            containerLayout.addView(contentView, 0);
        }
    }

    /**
     * Must be called before super.initView, because addContentView reads contentView only there;
     * type becomes sourceType.
     */
    public void setCustomView(View view, int type) {
        contentView = view;
        sourceType = type;
    }
}
