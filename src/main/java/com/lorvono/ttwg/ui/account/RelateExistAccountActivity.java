/*
 * Lets a user link a third-party login to an account that already exists for a phone number. It
 * inflates a detached login form, gives it to RelateBaseActivity with source type 2, and reuses
 * the base's phone and code fields and its code sending. A login tap checks the phone and code,
 * then asks SocialBindManager to bind the third-party identity, and the outcome comes back through
 * RelateExistAccountLoginCallback. Follow-up methods open fast registration, show the
 * already-related dialog, or open the main screen and record the login.
 */
package com.lorvono.ttwg.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.base.util.ValidateUtils;
import com.lorvono.ttwg.bean.common.ThirdUserInfo;
import com.lorvono.ttwg.bean.response.LoginResponse;
import com.lorvono.ttwg.core.social.SocialBindManager;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
import com.qlq.ly.R;

public class RelateExistAccountActivity extends RelateBaseActivity implements View.OnClickListener {

    private View contentView;

    Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_relate_exist_account);
        // Inflated without a parent; it is attached only when the base initView adds it to its
        // container.
        contentView = getLayoutInflater().inflate(R.layout.activity_relate_exist_account, null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void findViews() {
        // Looked up in the detached form; super.findViews then fills the shared title, phone, code
        // and get-code fields from the window.
        loginButton = (Button) contentView.findViewById(R.id.button_login);
        super.findViews();
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.text_relate_exist_account);
        // The login button starts unclickable and grey.
        loginButton.setClickable(false);
        loginButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);
        titleView.setText(R.string.text_fast_register_reminder);
        // Called before super.initView so the base inserts this form; type 2 also makes
        // requestSmsCode use SMS type 2.
        setCustomView(contentView, 2);
        super.initView();
    }

    @Override
    public void setListeners() {
        loginButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new RelateExistAccountPhoneWatcher(RelateExistAccountActivity.this));
        codeEdit.addTextChangedListener(new RelateExistAccountCodeWatcher(RelateExistAccountActivity.this));
        super.setListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_login:
                // Without third-party info from the launching intent a tap does nothing, because
                // most of the bind arguments below come from it.
                if (thirdInfo != null) {
                    bindExistAccount();
                }
                break;
            default:

        }
    }
    /**
     * 关联已有账号
     */
    private void bindExistAccount() {

        final String phoneNumString = phoneEdit.getText().toString().trim();
        String codeString = codeEdit.getText().toString().trim();
        // The same ordered checks as registration, stopping at the first failure, except that no
        // agreement box is required here.
        if ("".equals(phoneNumString)) {
            ToastUtils.showToastRes(RelateExistAccountActivity.this,
                    R.string.phone_number_no_empty);
        } else if (!ValidateUtils.isPhoneNumber(phoneNumString)) {
            ToastUtils.showToastRes(RelateExistAccountActivity.this,
                    R.string.imput_right_phone_number);
        } else if ("".equals(codeString)) {
            ToastUtils.showToastRes(RelateExistAccountActivity.this,
                    R.string.imput_auth_code);
        } else {
            // The code stays a string here; the uid, union id, nickname and avatar URL come
            // straight from thirdInfo, and the phone comes from the form.
            SocialBindManager.getInstance().bindAccount(
                    RelateExistAccountActivity.this,
                    thirdInfo.getUserType(),
                    2,
                    codeString,
                    thirdInfo.getUid(),
                    phoneNumString,
                    thirdInfo.getWeixinUnionid(),
                    thirdInfo.getNickName(),
                    thirdInfo.getHeadImgUrl(),
                    new RelateExistAccountLoginCallback(RelateExistAccountActivity.this));

        }

    }

    final void showAlreadyRelatedDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText(getString(R.string.text_phone_num_already_related));
        dialog.setCancelText(getString(R.string.text_input_again));
        dialog.setConfirmText(getString(R.string.text_fast_register));
        // The reset listener also receives the dialog itself, while the confirm listener gets only
        // this activity.
        dialog.setCancelListener(new RelateExistAccountResetDialogListener(RelateExistAccountActivity.this, dialog));
        dialog.setConfirmListener(new RelateExistAccountConfirmDialogListener(RelateExistAccountActivity.this));
        dialog.show();
    }

    void openFastRegister(ThirdUserInfo thirdInfo) {
        // Unlike goToFastRegister in the base, only the third-party info is forwarded, so the next
        // screen opens without the phone number.
        Intent intent = new Intent(RelateExistAccountActivity.this, FastRegisterActivity.class);
        intent.putExtra("thirdUserInfo", thirdInfo);
        startActivity(intent);
        finish();
    }

    void onRelateSuccess(HttpResponse response, LoginResponse.User user) {
        // The main screen is started before the login result is recorded through model, and this
        // activity is not finished here.
        Intent intent = new Intent(RelateExistAccountActivity.this, MainActivity.class);
        startActivity(intent);
        model.onLoginResult(RelateExistAccountActivity.this, response, user);
    }
}
