/*
 * Edits one saved delivery address passed in the launching Intent under "key_address". The inputs
 * are filled from it, and the region can be replaced through CityPickerDialog, which reports back
 * through mHandler, or by locating with LocationClient and EditAddressLocationListener. Saving
 * checks that no field is empty and posts an UpdateAddressRequest built from the inputs, the
 * stored region names and the original address id and default flag, with the reply going to
 * EditAddressCallback.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.request.UpdateAddressRequest;
import com.lorvono.ttwg.bean.response.AddressListResponse;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.core.data.AddressManager;
import com.lorvono.ttwg.core.social.LocationHelper2;
import com.lorvono.ttwg.ui.BaseActivity;
import com.qlq.ly.R;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener {
    private EditText consigneeInput;
    private EditText phoneInput;
    TextView zoneView;
    EditText detailInput;
    private TextView locationView;
    private Button saveButton;
    private final int messageId = 0x632;
    AddressManager dataHelper;
    LocationClient locationClient;
    /**
     * Receives the city picker's result; each dialog opened in onClick is handed this handler.
     */
    private Handler mHandler = new EditAddressRegionHandler(this);
    private AddressListResponse.Data.Address address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutResId(R.layout.activity_edit_address);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initModel() {
        super.initModel();
        dataHelper = new AddressManager();
    }


    @Override
    public void initViews() {
        consigneeInput = (EditText) findViewById(R.id.edit_text_view_consigne);
        phoneInput = (EditText) findViewById(R.id.edit_text_view_phone_num);
        zoneView = (TextView) findViewById(R.id.text_view_choice_address);
        detailInput = (EditText) findViewById(R.id.edit_text_view_detail_addr);
        locationView = (TextView) findViewById(R.id.text_view_location);
        saveButton = (Button) findViewById(R.id.button_save_address);
    }

    @Override
    public void initTitle() {
        titleBar.setTitle(R.string.edit_address);
        titleBar.setRightActionVisible(View.VISIBLE);
        titleBar.setRightActionResId(R.string.sava);
        // loadAddress writes into the input views, so initViews must already have found them when
        // initTitle runs.
        loadAddress();
    }

    private void loadAddress() {
        // The launching Intent must carry an address under "key_address"; ManageAddressActivity
        // puts the selected row there.
        address = (AddressListResponse.Data.Address) getIntent().getSerializableExtra("key_address");
        consigneeInput.setText(address.getPerson());
        phoneInput.setText(address.getMobileNum());
        detailInput.setText(address.getDetail());
        // Province, city and town are joined with no separator, e.g. "A" + "B" + "C" shows "ABC";
        // the fields set below keep the parts apart for the request.
        zoneView.setText(address.getProvince() + address.getCity() + address.getTown());
        provinceId = address.getProvince();
        cityId = address.getCity();
        townId = address.getTown();
    }


    @Override
    public void initListeners() {
        // The title bar uses dedicated listener objects, while the three views below all go
        // through onClick.
        titleBar.setLeftActionClickListener(new EditAddressBackClickListener(this));
        titleBar.setRightActionClickListener(new EditAddressSaveClickListener(this));
        locationView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        zoneView.setOnClickListener(this);
        detailInput.addTextChangedListener(new AddressLengthWatcher(this));
    }

    private void returnToManage() {
        // Starts ManageAddressActivity and then finishes this screen.
        Intent i = new Intent(EditAddressActivity.this, ManageAddressActivity.class);
        startActivity(i);
        EditAddressActivity.this.finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_view_choice_address:
                // A new dialog is made on each tap, and its choice comes back as a message on
                // mHandler.
                CityPickerDialog dlg = new CityPickerDialog(this, mHandler);
                dlg.show();
                break;
            case R.id.text_view_location:
                startLocating();
                break;
            case R.id.button_save_address:
                saveAddress();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null unless locating was started, so nothing is stopped when the location view was never
        // tapped.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }

    private com.lorvono.ttwg.core.social.LocationHelper2.LocationListener locationListener = new EditAddressLocationListener(
            this);

    private void startLocating() {
        showProgress();
        // Each tap creates a new client and stores it in the field, so onDestroy stops the most
        // recent one.
        locationClient = new LocationClient(App.getInstance()
                .getApplicationContext());
        locationClient.getLastKnownLocation();

        LocationHelper2 helper = new LocationHelper2();
        helper.requestLocation(locationClient, locationListener);
    }


    /**
     * Region names sent with the update request, kept separately from the zone display text. They
     * start as the address's own and change with the city picker or locating.
     */
    String provinceId;
    String cityId;
    String townId;

    final void saveAddress() {
        Account account = App.getInstance().getAccount();
        // Without a signed-in account nothing is validated or sent.
        if (account == null) {
            ToastUtils.showToastRes(EditAddressActivity.this, R.string.toast_no_address);
            return;
        }
        final String consignee = consigneeInput.getText().toString();
        String phone = phoneInput.getText().toString();
        final String zone = zoneView.getText().toString();
        final String detail = detailInput.getText().toString();

        // Checks run in the order consignee, phone, zone, detail, and only the first empty one is
        // reported; text of spaces counts as filled, since only "" is rejected.
        if ("".equals(consignee)) {
            ToastUtils.showToastRes(EditAddressActivity.this, R.string.consignee_isempty);
        } else if ("".equals(phone)) {
            ToastUtils.showToastRes(EditAddressActivity.this, R.string.phone_num_isempty);
        } else if ("".equals(zone)) {
            ToastUtils.showToastRes(EditAddressActivity.this, R.string.choice_zone);
        } else if ("".equals(detail)) {
            ToastUtils.showToastRes(EditAddressActivity.this, R.string.detail_addr_cannot_empty);
        } else {
            com.lorvono.ttwg.lithttp.core.http.client.HttpClient httpClient = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this));
            com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest("https://user.mall.example/manage/user/address/updateaddr.html");
            request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);
            // The address id and default flag come from the original address, so the same record
            // is updated with its default state unchanged; the region comes from provinceId,
            // cityId and townId, not from the zone text.
            request.setBody(new com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody(new UpdateAddressRequest(account.getAccountId(),
                    address.getAddrId(), consignee, phone, provinceId, cityId, townId, detail, address.getIsdefault())));
            // The reply is handled by EditAddressCallback.
            httpClient.execute(request, new EditAddressCallback(this));
        }
    }

}
