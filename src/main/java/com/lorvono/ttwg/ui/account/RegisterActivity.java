/*
 * Drives the phone registration screen. It inflates its own form, hands it to the login/register
 * base screen with setExtraView, and relies on that base for the shared phone and code fields and
 * the title bar. A tap on the register button checks the phone, the code and the agreement box,
 * then posts a JSON registration request. Listener and callback classes hold this activity and
 * call back into its package-private methods such as openRegisterProtocol, handleLoginResult and
 * showAlreadyRegisteredDialog. contentView must exist before findViews reads it, and findViews
 * must fill the fields before initView and setListeners use them.
 */
package com.lorvono.ttwg.ui.account;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.base.util.ValidateUtils;
import com.lorvono.ttwg.bean.request.RegistInfo;
import com.lorvono.ttwg.bean.response.LoginResponse;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
import com.qlq.ly.R;

public class RegisterActivity extends LoginRegisterBaseActivity implements View.OnClickListener {
    private static final int DEFAULT_TYPE = 0;
    private View contentView;

    Button registerButton;

    private TextView clauseTextView;
    private CheckBox agreeCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflated with no parent and before super.onCreate, so the form already exists for any
        // hook the base runs during onCreate; it is attached to the screen only later, by
        // setExtraView.
        contentView = getLayoutInflater().inflate(R.layout.activity_register, null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void findViews() {
        // Looked up in the detached contentView rather than the window, because the form is not
        // attached yet; super.findViews comes last to fill the inherited phone and code fields.
        registerButton = (Button) contentView.findViewById(R.id.button_register);
        clauseTextView = (TextView) contentView.findViewById(R.id.text_view_user_register_clause);
        agreeCheckBox = (CheckBox)contentView.findViewById(R.id.check_box_agree_clause);
        super.findViews();
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.regist);
        titleBar.setRightActionResId(R.string.login);
        clauseTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        clauseTextView.setTextColor(getResources().getColor(R.color.color_red));
        // The button starts unclickable and grey, and the same state is reapplied while a
        // registration request is in flight.
        registerButton.setClickable(false);
        registerButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);
        // Attaches the form to the base screen; this has to follow findViews, because the views
        // above are read from contentView.
        setExtraView(contentView, 2);
        super.initView();
    }

    @Override
    public void setListeners() {
        // Each listener holds this activity and calls back into it, so their classes need its
        // package-private methods to stay reachable.
        titleBar.setRightActionClickListener(new RegisterToLoginClickListener(RegisterActivity.this));
        phoneEdit.addTextChangedListener(new RegisterPhoneWatcher(RegisterActivity.this));
        codeEdit.addTextChangedListener(new RegisterInputWatcher(RegisterActivity.this));
        clauseTextView.setOnClickListener(new RegisterClickListener(RegisterActivity.this));
        registerButton.setOnClickListener(this);
        super.setListeners();
    }

    /**
     * 打开注册协议页面
     */
    final void openRegisterProtocol() {
        Intent intent = new Intent(RegisterActivity.this, RegisterProtocolActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only button_register is handled; any other id falls through to the empty default.
        switch (v.getId()) {
            case R.id.button_register:
                attachExtraView();
                break;
            default:
        }
    }
    /**
     * 快速注册
     */
    private void attachExtraView() {

        // Both inputs are trimmed, so a phone typed with surrounding spaces still validates and is
        // sent without them.
        final String phoneNumString = phoneEdit.getText().toString().trim();
        final String codeNumString = codeEdit.getText().toString().trim();
        // The checks run in order and stop at the first failure with one toast: an empty phone
        // shows only the empty-phone message, even if the code is also empty and the box is
        // unchecked.
        if (TextUtils.isEmpty(phoneNumString)) {
            ToastUtils.showToastRes(RegisterActivity.this,
                    R.string.phone_number_no_empty);
        } else if (!ValidateUtils.isPhoneNumber(phoneNumString)) {
            ToastUtils.showToastRes(RegisterActivity.this,
                    R.string.imput_right_phone_number);
        }  else if (TextUtils.isEmpty(codeNumString)) {
            ToastUtils.showToastRes(RegisterActivity.this,
                    R.string.imput_auth_code);
        }else if (!agreeCheckBox.isChecked()) {
            ToastUtils.showToastRes(RegisterActivity.this,
                    R.string.no_agree_user_clause);
        } else {
            // Disabling the button before sending keeps a second tap from posting a duplicate
            // registration while this one is running.
            registerButton.setClickable(false);
            registerButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);

            HttpClient client = HttpClient.create(HttpClientFactory.create(this));
            String url = "https://user.shop.example/front/user/reg.html";
            HttpRequest request = new AppRequest(url);
            request.setMethod(HttpMethod.Post);
            // The trimmed code is parsed as an int for RegistInfo, so a code such as "0123" is
            // sent as 123.
            request.setBody(new JsonRequestBody(new RegistInfo(phoneNumString, Integer.parseInt(codeNumString))));
            // Progress is shown before execute, and the outcome is handled by
            // RegisterRequestCallback, which holds this activity.
            showProgress();
            client.execute(request, new RegisterRequestCallback(RegisterActivity.this));
        }
    }
    /**
     * 注册成功后需要走的流程，状态改为登录
     */
    void handleLoginResult(HttpResponse response, LoginResponse.User user) {
        // Delegates entirely to the inherited userService; this activity adds no handling of its
        // own.
        userService.onLoginResult(RegisterActivity.this, response, user);
    }

    final void showAlreadyRegisteredDialog() {
        // Cancel reads as input again and confirm as go to login; what each does lives in
        // RegisterDialogResetListener and RegisterDialogLoginListener.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText(getString(R.string.account_already_register));
        dialog.setConfirmText(getString(R.string.go_to_login));
        dialog.setCancelText(getString(R.string.text_input_again));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelListener(new RegisterDialogResetListener(RegisterActivity.this));
        dialog.setConfirmListener(new RegisterDialogLoginListener(RegisterActivity.this));
        // Any exception from show, such as one raised when the activity window is already gone, is
        // printed and dropped, so the dialog simply does not appear.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
