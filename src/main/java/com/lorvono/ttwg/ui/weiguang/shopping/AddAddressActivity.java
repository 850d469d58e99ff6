/*
 * Screen for entering a new delivery address and posting it as JSON to the address update
 * endpoint. The address holds a consignee, a phone number, a region chosen through
 * CityPickerDialog and a detail line. Saving validates the fields in a fixed order and shows the
 * first failure as a toast. province, city and town are sent with the request, but nothing in this
 * class assigns them, so they hold whatever the package's collaborators set, or null. Locating
 * creates a LocationClient. onDestroy unregisters its listener and stops it.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.base.util.ValidateUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.request.AddAddressRequest;
import com.lorvono.ttwg.core.social.LocationHelper2;
import com.lorvono.ttwg.core.data.AddressManager;
import com.lorvono.ttwg.ui.BaseActivity;
import com.qlq.ly.R;

/**
 * 添加地址
 */

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {

    public final static int REQUEST_CODE_CHOICE_ZONE = 1586;

    private EditText consigneeEdit;
    private EditText phoneEdit;
    TextView chooseAddressView;
    EditText detailAddrEdit;
    private TextView locationView;
    private Button saveButton;

    /**
     * Left package-visible and sent as-is in saveAddress. They are null until something outside
     * this class sets them.
     */
    String city, province, town;

    LocationClient locationClient;

    AddressManager addressManager;

    private CityPickerDialog  choiceZoneDialog;

    /**
     * Created with this activity and handed to the picker dialog in initData.
     */
    private Handler handler = new AddAddressRegionHandler(this);

    private LocationHelper2.LocationListener locationListener = new AddAddressLocationListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayout(R.layout.activity_add_address);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        consigneeEdit = (EditText) findViewById(R.id.edit_text_view_consigne);
        phoneEdit = (EditText) findViewById(R.id.edit_text_view_phone_num);
        chooseAddressView = (TextView) findViewById(R.id.text_view_choice_address);
        detailAddrEdit = (EditText) findViewById(R.id.edit_text_view_detail_addr);
        locationView = (TextView) findViewById(R.id.text_view_location);
        saveButton = (Button) findViewById(R.id.button_save_address);
    }

    @Override
    public void initData() {
        super.initData();
        addressManager = new AddressManager();
        // The picker gets the region handler. setCancelable(false) stops the back key and outside
        // taps from dismissing it.
        choiceZoneDialog = new CityPickerDialog(this, handler);
        choiceZoneDialog.setCancelable(false);
    }

    @Override
    public void initTitle() {
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_f3f3f3));
        titleBar.setTitle(R.string.add_address);
        titleBar.setRightActionVisible(View.VISIBLE);
        titleBar.setRightActionResId(R.string.sava);

        saveButton.setBackgroundResource(R.color.color_red);
        saveButton.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initListeners() {
        titleBar.setLeftActionClickListener(new FinishAddressClickListener(this));
        titleBar.setRightActionClickListener(new AddAddressClickListener(this));
        locationView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        chooseAddressView.setOnClickListener(this);
        detailAddrEdit.addTextChangedListener(new LengthLimitWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_save_address:
                saveAddress();
                break;
            case R.id.text_view_choice_address:
                choiceZoneDialog.show();
                break;
            case R.id.text_view_location:
                locateCurrent();
                break;
        }
    }

    /**
     * Shows loading, then builds a new client on the application context on every tap. The field
     * keeps the latest client so onDestroy can release it. The return value of
     * getLastKnownLocation is discarded, and the request goes to LocationHelper2 together with
     * locationListener.
     */
    private void locateCurrent() {
        showLoading();
        locationClient = new LocationClient(App.getInstance().getApplicationContext());
        locationClient.getLastKnownLocation();
        new LocationHelper2().requestLocation(locationClient, locationListener);
    }

    @Override
    protected void onDestroy() {
        // locationClient stays null unless locateCurrent has run. Only then are the listener
        // removed and the client stopped.
        super.onDestroy();
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }

    /**
     * Requires a logged-in account, then checks consignee, phone presence, phone format, region
     * and detail in that order, stopping at the first failure. For example, an empty consignee
     * with a bad phone reports only the consignee. Text is not trimmed, so input made only of
     * spaces passes the emptiness checks.
     */
    final void saveAddress() {
        Account account = App.getInstance().getAccount();
        if (account == null) {
            ToastUtils.showToastRes(this, R.string.toast_no_address);
            return;
        }
        String consignee = consigneeEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String choiceAddr = chooseAddressView.getText().toString();
        String detailAddr = detailAddrEdit.getText().toString();

        if (TextUtils.isEmpty(consignee)) {
            ToastUtils.showToastRes(this, R.string.consignee_isempty);
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastRes(this, R.string.phone_num_isempty);
        } else if (!ValidateUtils.isPhoneNumber(phone)) {
            ToastUtils.showToastRes(this, R.string.error_cellphone_number);
        } else if (TextUtils.isEmpty(choiceAddr)) {
            ToastUtils.showToastRes(this, R.string.choice_zone);
        } else if (TextUtils.isEmpty(detailAddr)) {
            ToastUtils.showToastRes(this, R.string.detail_addr_cannot_empty);
        } else {
            // Loading is shown before the request, and nothing in this method hides it again.
            showLoading();

            com.lorvono.ttwg.lithttp.core.http.client.HttpClient httpClient = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this));
            com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest("http://user.mall.example/manage/user/address/updateaddr.html");
            request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);
            // The region parts go in as the fields hold them. A filled chooseAddressView does not
            // guarantee they are set.
            AddAddressRequest addAddressRequest =
                    new AddAddressRequest(account.getAccountId(), consignee, phone, province, city, town, detailAddr, 0);
            request.setBody(new com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody(addAddressRequest));
            httpClient.execute(request, new AddAddressCallback(this));
        }
    }
}
