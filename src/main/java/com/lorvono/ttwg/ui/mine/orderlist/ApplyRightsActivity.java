/*
 * Lets the user ask for after-sales service on one order passed in the "order" intent extra. The
 * order id is shown on screen, and the order's return status decides whether the request goes to
 * the refund-money endpoint or the return-goods endpoint. On submit, the cellphone number is
 * checked first; only a valid number leads to a JSON POST of order id, user id, phone and reason.
 * The server reply is handled by ApplyRightsSubmitCallback, which also receives the typed reason
 * and phone.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.base.util.ValidateUtils;
import com.lorvono.ttwg.bean.request.ApplyRightsResponse;
import com.lorvono.ttwg.bean.response.OrderResponse;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.common.TextLengthWatcher;
import com.qlq.ly.R;

/**
 * 申请售后服务
 */
public class ApplyRightsActivity extends BaseActivity implements View.OnClickListener{
    
    private EditText cellphoneEdit;
    private EditText reasonEdit;
    private TextView descriptionTip;
    private Button submitButton;
    /**
     * The same limit appears as the literal "0/200" in initData, so a change here must be made
     * there too.
     */
    private static final int MAX_REASON_LENGTH = 200;
    private TextView orderCodeView;
    /**
     * Read from the "order" extra in onCreate and then dereferenced without a null check in
     * fillOrderInfo and submitRights, so the screen must be started with that extra.
     */
    private OrderResponse.OrderInfo.Order order;
    SimpleJsonParser requestManager = new SimpleJsonParser();
    /**
     * Set once in fillOrderInfo; true picks the refund-money endpoint in submitRights, false the
     * return-goods endpoint.
     */
    private boolean refundMoney;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_apply_rights);
        super.onCreate(savedInstanceState);
        
        order = (OrderResponse.OrderInfo.Order) getIntent().getSerializableExtra("order");
        
        // Runs after super.onCreate because it writes to orderCodeView, which is only assigned in
        // bindViews.
        fillOrderInfo();
    }

    @Override
    public void bindViews() {
        cellphoneEdit = (EditText) findViewById(R.id.edit_text_cellphone_number);
        reasonEdit = (EditText) findViewById(R.id.edit_text_apply_rights_reason);
        descriptionTip = (TextView) findViewById(R.id.text_view_description_tip);
        submitButton = (Button) findViewById(R.id.button_apply_rights_submit);
        orderCodeView = (TextView) findViewById(R.id.text_view_order_code);
    }

    @Override
    public void initData() {
        titleBar.setTitle(getString(R.string.apply_playform_rights));
        // Starting counter for the reason field; TextLengthWatcher updates this view as the user
        // types.
        descriptionTip.setText("0/200");
    }

    @Override
    public void bindListeners() {
        titleBar.setLeftActionClickListener(new ApplyRightsFinishListener(this));
        submitButton.setOnClickListener(this);
        reasonEdit.addTextChangedListener(new TextLengthWatcher(MAX_REASON_LENGTH, reasonEdit, descriptionTip));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_apply_rights_submit:
                submitRights();
                break;

            default:
                break;
        }
        
    }

    private void fillOrderInfo() {
        // Appending an empty string turns the id into text for the TextView.
        String orderCode = order.getId() + "";
        orderCodeView.setText(orderCode);
        
        // True only when the return status equals the seller-refused-refund-money value; any other
        // status, including unknown ones, falls through to a goods return.
        refundMoney = order.getReturnStatus() == ReturnStatusType.ORDER_STATUS_TYPE_SELLER_REFUSE_RETURN_MONEY
        .getOrderStatusValue();
    }

    
    private void submitRights() {
        String cellphone = cellphoneEdit.getText().toString();
        String reason = reasonEdit.getText().toString();
        
        // An invalid number only shows a toast and sends nothing; the reason is not checked, so an
        // empty reason is still submitted.
        if (!ValidateUtils.isPhoneNumber(cellphone)) {
            ToastUtils.showToast(this, getString(R.string.please_input_correct_cellphone_number));
        } else {
            // The request body is built from the order's ids plus the typed phone and reason.
            ApplyRightsResponse data = new ApplyRightsResponse();
            data.setOrderId(order.getId());
            data.setUserId(order.getUserId());
            data.setMobileNum(cellphone);
            data.setReturnDesc(reason);
            // A new client is created for each submit.
            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
            String serverAddr = refundMoney ? 
                    "http://api.mall.example/trade/order/returnMoneyOfOperator.html"
                    : "http://api.mall.example/trade/order/returnGoodsOfOperator.html";
            HttpRequest request = new AppRequest(serverAddr);
            request.setMethod(HttpMethod.Post);
            request.setBody(new JsonRequestBody(data));
            
            httpClient.execute(request, new ApplyRightsSubmitCallback(this, reason, cellphone));
        }
    }
}
