/*
 * Fast registration for a user who arrived with a third-party profile. The screen collects a phone
 * number, a verification code and agreement to the clause. On submit it sends the profile fields
 * plus the phone and code to SocialBindManager.bindAccount, with FastRegisterLoginCallback
 * handling the reply. The register button starts unclickable and gray, and text watchers on both
 * edits are attached in setListeners. The underlined red clause text opens
 * RegisterProtocolActivity. onRegisterSuccess and goToRelateExistAccount are the two exits: the
 * main screen plus login handling, or relating the profile to an existing account.
 */
package com.lorvono.ttwg.ui.account;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.base.util.ValidateUtils;
import com.lorvono.ttwg.bean.common.ThirdUserInfo;
import com.lorvono.ttwg.bean.response.LoginResponse;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.core.social.SocialBindManager;
import com.qlq.ly.R;

public class FastRegisterActivity extends RelateBaseActivity implements View.OnClickListener {
    private View layoutView;
    Button registerButton;

    private TextView clauseTextView;
    private CheckBox agreeCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflated before super.onCreate because findViews and initView read views from it.
        layoutView = getLayoutInflater().inflate(R.layout.activity_fast_register, null);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void findViews() {
        registerButton = (Button) layoutView.findViewById(R.id.button_register);
        clauseTextView = (TextView) layoutView.findViewById(R.id.text_view_user_register_clause);
        agreeCheckBox = (CheckBox) layoutView.findViewById(R.id.check_box_agree_clause);
        super.findViews();
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.text_fast_register);

        // setFlags replaces all the paint's flags with the underline flag alone.
        clauseTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        clauseTextView.setTextColor(getResources().getColor(R.color.color_red));

        registerButton.setClickable(false);
        registerButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);

        // 上面的布局
        titleView.setText(R.string.text_fast_register_reminder);
        setCustomView(layoutView, 1);
        super.initView();
    }

    @Override
    public void setListeners() {
        registerButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new FastRegisterPhoneTextWatcher(this));

        codeEdit.addTextChangedListener(new FastRegisterSubmitTextWatcher(this));

        clauseTextView.setOnClickListener(new FastRegisterClickListener(this));

        super.setListeners();

    }

    /**
     * Only opens RegisterProtocolActivity; no SMS request is made here.
     */
    final void openRegisterProtocol() {
        startActivity(new Intent(this, RegisterProtocolActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_register:
                // thirdInfo is inherited from RelateBaseActivity. Without it, a tap on register
                // does nothing.
                if (thirdInfo != null) {
                    addContentView();
                }
                break;
        }

    }

    void goToRelateExistAccount(ThirdUserInfo info) {
        Intent i = new Intent(this, RelateExistAccountActivity.class);
        i.putExtra("thirdUserInfo", info);
        startActivity(i);
        // finish() removes this screen, so going back from the relate screen skips it.
        finish();
    }

    /**
     * Validates in this order: empty phone, phone format, empty code, then the clause checkbox.
     * Each failure shows one toast and stops; only when all pass is the bind request sent.
     */
    private void addContentView() {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if ("".equals(phone)) {
            ToastUtils.showToastRes(this, R.string.phone_number_no_empty);
        } else if (!ValidateUtils.isPhoneNumber(phone)) {
            ToastUtils.showToastRes(this, R.string.imput_right_phone_number);
        } else if ("".equals(code)) {
            ToastUtils.showToastRes(this, R.string.imput_auth_code);
        }else if(!agreeCheckBox.isChecked()){
            ToastUtils.showToastRes(this, R.string.no_agree_user_clause);
        } else {
            // The literal 0 and the argument order go straight to bindAccount. Only the phone and
            // code come from this screen; the rest is taken from thirdInfo.
            SocialBindManager.getInstance().bindAccount(FastRegisterActivity.this, thirdInfo.getUserType(), 0, code, thirdInfo.getUid(), phone, thirdInfo.getWeixinUnionid(),thirdInfo.getNickName(),thirdInfo.getHeadImgUrl(), new FastRegisterLoginCallback(this));
        }
    }

    void onRegisterSuccess(HttpResponse response, LoginResponse.User user) {
        // MainActivity is started before the login result is handed to model, a field from the
        // base class.
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        model.onLoginResult(this, response, user);
    }
}
