/*
 * Login screen taking a phone and code, plus three third-party providers. It gives its own layout
 * to LoginRegisterBaseActivity through setExtraView, and the base class inserts that layout into
 * its container. The login button validates the input and posts a CommonUserLogin JSON body, with
 * LoginRequestCallback handling the reply. The QQ, Wx and Sina icons start each manager's login
 * with thirdLoginListener. thirdPartyLogin then picks the matching profile fetch using
 * thirdLoginCallback, and openBindingActivity carries a profile on to BindingActivity.
 * onActivityResult forwards every result to the Sina and QQ managers and completes a pending login
 * for request code 2048.
 */
package com.lorvono.ttwg.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.base.util.ValidateUtils;
import com.lorvono.ttwg.bean.common.ThirdUserInfo;
import com.lorvono.ttwg.bean.request.CommonUserLogin;
import com.lorvono.ttwg.bean.response.LoginResponse;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.core.social.QqAuthManager;
import com.lorvono.ttwg.core.social.SinaShareManager;
import com.lorvono.ttwg.core.social.WxManager;
import com.lorvono.ttwg.core.social.AccountCallbacks.ResultCallback;
import com.lorvono.ttwg.core.social.AccountCallbacks.ThirdLoginCallback;
import com.qlq.ly.R;

public class LoginActivity extends LoginRegisterBaseActivity implements View.OnClickListener {
    /**
     * Provider codes that thirdPartyLogin switches on. Any other value makes that method do
     * nothing.
     */
    private static final int LOGIN_TYPE_WX = 2;
    private static final int LOGIN_TYPE_QQ = 3;
    private static final int LOGIN_TYPE_WB = 4;
    private static final int LOGIN_TYPE_NONE = 0;
    private View layoutView;
    private ImageView qqLoginView, wxLoginView, wbLoginView;
    Button loginButton;
    LoginResponse.User user;

    /**
     * Static, so every instance shares it. It is sent as the first field of the login request
     * body.
     */
    static int loginType = 1;
    /**
     * Passed, together with user, to onLoginSuccess when request 2048 returns RESULT_OK.
     */
    HttpResponse httpResponse;
    final int defaultLoginType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        layoutView = getLayoutInflater().inflate(R.layout.activity_login, null);
        // The Sina SSO setup runs first, before super.onCreate.
        SinaShareManager.getInstance(this).startSsoAuth(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void findViews() {
        loginButton = (Button) layoutView.findViewById(R.id.button_login);
        qqLoginView = (ImageView) layoutView.findViewById(R.id.image_view_qq_login);
        wxLoginView = (ImageView) layoutView.findViewById(R.id.image_view_wx_login);
        wbLoginView = (ImageView) layoutView.findViewById(R.id.image_view_wb_login);
        super.findViews();
    }

    @Override
    public void setupViews() {
        titleBar.setTitle(R.string.login);
        titleBar.setRightActionResId(R.string.regist);

        loginButton.setClickable(false);
        loginButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);
        // 上面的布局
        setExtraView(layoutView,1);
        super.setupViews();

    }

    @Override
    public void setListeners() {
        titleBar.setRightActionClickListener(new LoginRegisterClickListener(this));
        loginButton.setOnClickListener(this);
        qqLoginView.setOnClickListener(this);
        wxLoginView.setOnClickListener(this);
        wbLoginView.setOnClickListener(this);

        phoneEdit.addTextChangedListener(new LoginPhoneTextWatcher(this));

        codeEdit.addTextChangedListener(new LoginPasswordTextWatcher(this));

        super.setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both managers, whatever its request code.
        SinaShareManager.getInstance(this).onAuthActivityResult(requestCode, resultCode, data);
        QqAuthManager.getInstance(this).handleActivityResult(requestCode, resultCode, data);
        // Only request code 2048 together with RESULT_OK completes the stored login.
        if (requestCode == 2048 && resultCode == RESULT_OK) {
            Logger.log("---------requestCode--------------" + requestCode);
            onLoginSuccess(httpResponse, user);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each provider path shows loading first and reports back through thirdLoginListener.
            case R.id.image_view_qq_login:
                showLoading();
                QqAuthManager.getInstance(this).login(this, thirdLoginListener);
                break;
            case R.id.image_view_wx_login:
                showLoading();
                final WxManager wxManager = WxManager.getInstance(this);
                wxManager.login(thirdLoginListener);

                break;
            case R.id.image_view_wb_login:
                showLoading();
                SinaShareManager.getInstance(this).authorize(thirdLoginListener);
                break;
            case R.id.button_login:
                attachExtraView();
                break;
        }

    }

    /**
     * This is separate from the base class's private method of the same name. It validates the
     * raw, untrimmed text in the order empty phone, phone format, empty code, and posts the login
     * only when all three pass.
     */
    private void attachExtraView() {
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        if ("".equals(phone)) {
            ToastUtils.showToastRes(this,R.string.phone_number_no_empty);
        } else if (!ValidateUtils.isPhoneNumber(phone)) {
            ToastUtils.showToastRes(this,R.string.imput_right_phone_number);
        } else if ("".equals(code)) {
            ToastUtils.showToastRes(this,R.string.imput_auth_code);
        } else {
            showLoading();
            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(LoginActivity.this));
            HttpRequest request = new AppRequest("https://user.mall.example/front/user/login.html");
            request.setMethod(HttpMethod.Post);
            // Body fields are the static loginType, a constant 1, the phone and the code.
            request.setBody(new JsonRequestBody(new CommonUserLogin(
                    loginType,
                    1,phone, code)));
            httpClient.execute(request, new LoginRequestCallback(this));
        }

    }

    /**
     * A field initializer, so the listener exists before any click can use it.
     */
    ResultCallback thirdLoginListener = new ThirdPartyLoginListener(this);

    /**
     * 获得三方登录后用户信息的回调
     */
    ThirdLoginCallback thirdLoginCallback = new ThirdPartyUserInfoListener(this);

    void onLoginSuccess(HttpResponse response, LoginResponse.User user) {
        userService.onLoginResult(this, response, user);
    }

    void openBindingActivity(ThirdUserInfo info) {
        Intent i = new Intent(this, BindingActivity.class);
        i.putExtra("thirdUserInfo", info);
        startActivity(i);
    }

    /**
     * The Wx and QQ paths fetch the profile without the uid; only the Sina path passes it.
     */
    void thirdPartyLogin(String uid, int loginType) {
        switch (loginType) {
            case LOGIN_TYPE_WX:
                final WxManager wxManager = WxManager.getInstance(this);
                wxManager.fetchUserInfo(thirdLoginCallback);
                break;
            case LOGIN_TYPE_QQ:
                QqAuthManager.getInstance(this).fetchUserInfo(thirdLoginCallback);
                break;
            case LOGIN_TYPE_WB:
                SinaShareManager.getInstance(this).requestUserInfo(uid, thirdLoginCallback);
                break;
        }
    }

}
