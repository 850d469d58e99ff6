/*
 * Binds a phone number to the account, built on RelateBaseActivity and reusing the
 * relate-existing-account layout with new labels. The layout is inflated before super.onCreate
 * because findViews pulls the button out of it; initView then sets the titles and hands the layout
 * to setCustomView. Text watchers on the phone and code edits and a click listener on the button
 * drive the input. submitBinding posts the phone and code as JSON to the bind-mobile endpoint, and
 * BindingResponseCallback handles the reply. showErrorDialog offers either direct login or another
 * try.
 */
package com.lorvono.ttwg.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.base.util.ValidateUtils;
import com.lorvono.ttwg.bean.request.WeiChatPublicNumberBindingMobileRequest;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
import com.qlq.ly.R;

public class BindingPublicWeiChatActivity extends RelateBaseActivity {
    private View layoutView;
    Button bindButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflated with no parent, so it is attached nowhere until setCustomView places it.
        layoutView = getLayoutInflater().inflate(R.layout.activity_relate_exist_account, null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.text_binding_phone_number);
        titleView.setText(R.string.text_binding_phone_reminder);
        bindButton.setText(R.string.binding);
        setCustomView(layoutView, 0);
        super.initView();
    }

    @Override
    public void findViews() {
        // The layout's login button is reused as the bind button. It has to be found here before
        // initView sets its text.
        bindButton = (Button) layoutView.findViewById(R.id.button_login);
        super.findViews();
    }

    @Override
    public void setListeners() {
        bindButton.setOnClickListener(new BindingWeiChatClickListener(this));
        // Each edit gets its own watcher, and each watcher receives this activity to act on.
        phoneEdit.addTextChangedListener(new BindingPhoneTextWatcher(this));
        codeEdit.addTextChangedListener(new BindingSubmitTextWatcher(this));
        super.setListeners();
    }

    /**
     * Sends no code request. It validates phone and code, then posts both
     * to the bind-mobile endpoint. The checks stop at the first failure, which shows one toast.
     */
    final void submitBinding() {
        String phone = phoneEdit.getText().toString().trim();
        final String code = codeEdit.getText().toString().trim();
        // Empty phone is checked before phone format, so each kind of bad input gets its own
        // message. The code is checked last.
        if("".equals(phone)){
            ToastUtils.showToastRes(this,R.string.phone_number_no_empty);
        }else if (!ValidateUtils.isPhoneNumber(phone)) {
            ToastUtils.showToastRes(this,R.string.imput_right_phone_number);
        }else if("".equals(code)){
            ToastUtils.showToastRes(this,R.string.imput_auth_code);
        }else{
            // Loading is shown only on the path that actually sends the request.
            showLoading();
            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
            HttpRequest request = new AppRequest("https://user.mall.example/front/user/bindmobile.html");
            request.setMethod(HttpMethod.Post);
            // The body is the request bean serialized as JSON, carrying the trimmed phone and
            // code.
            request.setBody(new JsonRequestBody(new WeiChatPublicNumberBindingMobileRequest(phone,
                    code)));
            httpClient.execute(request,new BindingResponseCallback(this));
        }
    }

    public void showErrorDialog(String msg) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText(msg);
        dialog.setConfirmText(getString(R.string.text_direct_login));
        dialog.setCancelText(getString(R.string.text_try_again));
        // A tap outside the dialog dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        // Cancel ("try again") goes to the reset listener and confirm ("direct login") goes to the
        // finish listener, both given this activity.
        dialog.setCancelListener(new BindingResetDialogListener(this));
        dialog.setConfirmListener(new BindingFinishDialogListener(this));
        dialog.show();
    }
}
