/*
 * Lets the user apply to get money back or to return goods for one order, which arrives as the
 * "order" Intent extra. On creation it requests the list of return reasons and shows the order
 * number, date, amount and refund type. The order status decides the mode: status 3 means a
 * money-only refund with the image section hidden, and anything else means a goods return. The
 * user picks a reason from a popup, may add up to four images and then submits; images go through
 * PictureUploadTask, and submitReturnRequest posts a JSON request with uploadedImageUrls to the
 * returnMoney or returnGoods path. The reason code, description, reason text, image paths and
 * reason list are kept in the saved instance state.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.DateUtils;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.request.OrderReturnRequest;
import com.lorvono.ttwg.bean.response.GetReturnReasonListResponse;
import com.lorvono.ttwg.bean.response.OrderResponse;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.multiimageselector.ImageSelectorPopup;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.common.BankSelectListener;
import com.lorvono.ttwg.ui.common.CompanyPickerPopup;
import com.qlq.ly.R;

import java.util.ArrayList;

//申请退货申请退款
public class OrderReturnActivity extends BaseActivity implements View.OnClickListener, BankSelectListener {

    /**
     * Caps the picker: pickImages offers 4 minus the number of images already chosen.
     */
    private static final int MAX_IMAGE_COUNT = 4;
    /**
     * This is 2 * 1024 * 1024 = 2,097,152 bytes.
     */
    private static final int MAX_IMAGE_SIZE = 2 * 1024 * 1024;

    /**
     * These keys are written in onSaveInstanceState and read back in restoreState under the same
     * names.
     */
    private static final String KEY_REFUND_REASON = "key_refund_reason";
    private static final String KEY_REFUND_REASON_DESCRIPTION = "key_refund_reason_description";
    private static final String KEY_REFUND_IMAGE_LIST = "key_refund_image_list";
    private static final String KEY_REFUND_REASON_VALUE = "key_refund_reason_value";

    private static final String KEY_REFUND_REASON_LIST = "key_refund_reason_list";

    private TextView orderNumberView;//订单编号
    private TextView dealDateView;//成交时间
    private TextView refundAmountView;//退款金额
    private TextView refundTypeView;//退款方式

    private LinearLayout refundReasonLayout;//退款理由
    private LinearLayout insertImageLayout;//插入图片

    private EditText descriptionEdit;//问题描述
    private ImageView insertImageView;//插入图片

    private Button submitButton;//提交

    private GridView imageGridView;

    private TextView refundReasonView;

    CommentImageAdapter imageAdapter;
    ArrayList<String> imagePaths = new ArrayList<>();
    SimpleJsonParser imageSelector = new SimpleJsonParser();

    /**
     * Names offered by the reason popup. showReasonPicker does nothing while this list is empty.
     */
    ArrayList<String> reasonNames = new ArrayList<>();
    ArrayList<GetReturnReasonListResponse.ReturnReason> reasonList;

    /**
     * -1 means no reason is chosen, and submit refuses to go on. Any other value is sent as the
     * request's returnType.
     */
    private int reasonCode = -1;//退款原因

    private OrderResponse.OrderInfo.Order order;

    /**
     * True when the order status is 3. It picks the returnMoney path over returnGoods and hides
     * the image section.
     */
    boolean isReturnMoney;

    /**
     * Sent as the request's image list. It is emptied at the start of each upload.
     */
    ArrayList<String> uploadedImageUrls = new ArrayList<>();


    @Override
    protected void onCreate(Bundle bundle) {
        setContentLayout(R.layout.activity_order_return);
        super.onCreate(bundle);
        // The bundle is non-null only when the activity is being recreated, so the saved input is
        // put back first.
        if (bundle != null) {
            restoreState(bundle);
        }
        // showOrderInfo and submitReturnRequest both dereference this order.
        order = (OrderResponse.OrderInfo.Order) getIntent().getSerializableExtra("order");
        loadReturnReasons();//加载退货或退款原因
        showOrderInfo();
    }

    @Override
    public void initViews() {
        orderNumberView = (TextView) findViewById(R.id.text_view_order_number);
        dealDateView = (TextView) findViewById(R.id.text_view_order_deal_date);
        refundAmountView = (TextView) findViewById(R.id.text_view_order_refund_amount);

        refundTypeView = (TextView) findViewById(R.id.text_view_order_refund_type);
        refundReasonLayout = (LinearLayout) findViewById(R.id.linear_layout_refund_reason);
        insertImageLayout = (LinearLayout) findViewById(R.id.linear_layout_insert_image);
        descriptionEdit = (EditText) findViewById(R.id.edit_text_refund_description);
        insertImageView = (ImageView) findViewById(R.id.image_view_rights_insert_images);
        submitButton = (Button) findViewById(R.id.button_rights_submit);
        imageGridView = (GridView) findViewById(R.id.grid_view_rights_images);
        refundReasonView = (TextView) findViewById(R.id.text_view_refund_reason);
    }

    @Override
    public void initData() {
        titleBar.setTitle(R.string.text_return_good_money);
        imageAdapter = new CommentImageAdapter(this, new ArrayList<String>(), true, true);
        imageGridView.setAdapter(imageAdapter);
    }

    @Override
    public void initListeners() {
        titleBar.setLeftActionClickListener(new OrderReturnBackClickListener(this));
        insertImageView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        refundReasonLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_layout_refund_reason:
                showReasonPicker();//弹出退货或退款原因
                break;
            case R.id.image_view_rights_insert_images:
                pickImages();//插入图片
                break;
            case R.id.button_rights_submit:
                submit();//提交
                break;
        }
    }

    //退款原因选中后做相应的处理
    @Override
    public void onReasonSelected(String reason) {
        // An unknown name, or no loaded reasons, sets the code to 0 and leaves the shown reason
        // text unchanged. Because 0 is not -1, submit then goes ahead.
        if (!reasonNames.contains(reason) || reasonList == null || reasonList.size() == 0) {
            reasonCode = 0;
            return;
        }

        // Matches by dictionary name, and the first match wins. It sets both the code and the
        // shown text.
        for (GetReturnReasonListResponse.ReturnReason cur : reasonList) {
            if (!TextUtils.isEmpty(cur.getDictName()) && cur.getDictName().equals(reason)) {
                reasonCode = cur.getDictCode();
                refundReasonView.setText(reason);
                break;
            }
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves both the numeric code and the shown reason text, because the text view cannot
        // rebuild one from the other.
        outState.putInt(KEY_REFUND_REASON, reasonCode);
        String description = descriptionEdit.getText().toString();
        String reason = refundReasonView.getText().toString();
        outState.putString(KEY_REFUND_REASON_DESCRIPTION, description);
        outState.putString(KEY_REFUND_REASON_VALUE, reason);
        outState.putStringArrayList(KEY_REFUND_IMAGE_LIST, imagePaths);
        outState.putSerializable(KEY_REFUND_REASON_LIST, reasonList);
    }

    /**
     * Replaces imagePaths with the saved list and hands that same list to the adapter, so both
     * refer to one list.
     */
    private void restoreState(Bundle state) {
        if (state != null) {
            reasonList = (ArrayList<GetReturnReasonListResponse.ReturnReason>) state.getSerializable(KEY_REFUND_REASON_LIST);
            reasonCode = state.getInt(KEY_REFUND_REASON);
            String reason = state.getString(KEY_REFUND_REASON_VALUE);
            String description = state.getString(KEY_REFUND_REASON_DESCRIPTION);
            refundReasonView.setText(reason);
            descriptionEdit.setText(description);
            imagePaths = state.getStringArrayList(KEY_REFUND_IMAGE_LIST);
            imageAdapter.setImagePaths(imagePaths);
        }
    }

    private void showReasonPicker() {
        // With no reasons loaded, a tap on the reason row does nothing.
        if (reasonNames.size() == 0) {
            return;
        }

        // Hides the soft keyboard, when a view has focus, so it does not cover the popup shown at
        // the bottom.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        CompanyPickerPopup companyPickerPopup = new CompanyPickerPopup(this, reasonNames, this);
        companyPickerPopup.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM, 0, 0);
    }


    private void showOrderInfo() {
        if (order != null) {
            // Concatenating with "" turns the long id into its decimal text.
            String orderNumber = "" + order.getId();
            orderNumberView.setText(orderNumber);
            dealDateView.setText(DateUtils.formatDateTimeMinute(order.getUpdateTime()));
            // The amount shown is the order's full amountPayTotal, formatted by PriceFormatter and
            // inserted into the withdrawal_money_mark format string.
            String refundAmount = String.format(getString(R.string.withdrawal_money_mark), PriceFormatter.format(order.getAmountPayTotal()));
            refundAmountView.setText(refundAmount);

            isReturnMoney = order.getOrderStatus() == 3;
            refundTypeView.setText(isReturnMoney ? getString(R.string.rights_refund) : getString(R.string.rights_return));

            // The image section is hidden for a money-only refund and shown for a goods return.
            int insertImageVisibility = isReturnMoney ? View.GONE : View.VISIBLE;
            insertImageLayout.setVisibility(insertImageVisibility);
        }
    }

    //加载退货或退款原因
    private void loadReturnReasons() {
        showLoading();
        com.lorvono.ttwg.lithttp.core.http.client.HttpClient httpClient = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this));
        // Asks with GET for dictionary entries of type 1. ReturnReasonListCallback handles the
        // reply.
        com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest("http://trade.shop.example/front/trade/dict/getListByType.html?type=1");
        request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Get);
        httpClient.execute(request, new ReturnReasonListCallback(this));
    }

    private void pickImages() {
        ImageSelectCallback callback = new ImageSelectCallback(this);
        // For example, with 3 images chosen, 1 remains and the popup allows one more. With 4
        // chosen, 0 remains and only the limit toast is shown.
        int remaining = MAX_IMAGE_COUNT - imagePaths.size();
        if (remaining <= 0) {
            ToastUtils.showToast(this,
                    String.format(getString(R.string.max_image_count_prompt), MAX_IMAGE_COUNT));
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            ImageSelectorPopup imageSelectorPopup = new ImageSelectorPopup(this, remaining, callback);
            imageSelectorPopup.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM, 0, 0);
        }
    }


    //提交申请接口请求
    private void submit() {
        // A reason is required first. With images the upload runs before sending, and without
        // images the request is sent at once.
        if (reasonCode == -1) {
            ToastUtils.showToast(this, getString(R.string.choice_refund_reason));
        } else if (imagePaths.size() > 0) {
            uploadImagesAndSubmit(imagePaths);
        } else {
            submitReturnRequest();
        }
    }

    private void uploadImagesAndSubmit(ArrayList<String> paths) {
        showLoading();
        // Clearing first means a repeated submit does not carry URLs from an earlier upload.
        uploadedImageUrls.clear();
        com.lorvono.ttwg.lithttp.core.http.HttpClientFactory clientFactory = com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this);
        com.lorvono.ttwg.lithttp.core.http.client.HttpClient client = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(clientFactory);
        client.execute(new PictureUploadTask(this, paths, clientFactory));
    }

    /**
     * Builds the request from the order's id and user id, the typed description, reasonCode as the
     * return type, and uploadedImageUrls. When there are no images, that list is empty because it
     * was never filled.
     */
    final void submitReturnRequest() {
        long orderId = order.getId();
        long userId = order.getUserId();
        String description = descriptionEdit.getText().toString();
        OrderReturnRequest returnRequest = new OrderReturnRequest();
        returnRequest.setOrderId(orderId);
        returnRequest.setUserId(userId);
        returnRequest.setReturnDesc(description);
        returnRequest.setReturnType(reasonCode);
        returnRequest.setReturnImgList(uploadedImageUrls);

        postReturnRequest(returnRequest);
    }

    private void postReturnRequest(OrderReturnRequest returnRequest) {
        com.lorvono.ttwg.lithttp.core.http.client.HttpClient httpClient = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this));

        // isReturnMoney chooses the path: returnMoney for status 3, returnGoods otherwise.
        String urlPart = isReturnMoney ? "/trade/order/returnMoney.html" : "/trade/order/returnGoods.html";
        com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest("http://trade.shop.example" + urlPart);
        request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);
        // The whole OrderReturnRequest is sent as a JSON body with POST. ApplyReturnSubmitCallback
        // handles the reply.
        request.setBody(new com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody(returnRequest));

        httpClient.execute(request, new ApplyReturnSubmitCallback(this));
    }
}
