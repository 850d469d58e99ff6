/*
 * Shows the progress of one order's return or refund request and offers only the actions its
 * current status allows. onCreate reads the order from the "order" extra and starts two GET
 * requests, one for the return detail and one for the reason list; their callback classes receive
 * this activity. bindReturnDetail renders returnDetail, order and returnReasons into the views and
 * derives every section and button visibility from the numeric return status. Buttons either open
 * a child screen for a result, which onActivityResult applies by patching returnDetail locally and
 * re-binding, or post a revoke request with a listener chosen per button.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qlq.ly.R;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.request.CancelRightsRequest;
import com.lorvono.ttwg.bean.response.GetReturnReasonListResponse;
import com.lorvono.ttwg.bean.response.OrderResponse;
import com.lorvono.ttwg.bean.response.OrderReturnProgressResponse;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.Date;

/**
 * 退货\退款进度的activity界面
 */
public class OrderReturnProgressActivity extends BaseActivity implements View.OnClickListener {
    //退货
    public static final int TYPE_RETURN_GOODS = 1;
    //退款
    public static final int TYPE_RETURN_MONEY = 2;
    //权益
    public static final int TYPE_RIGHTS_MONEY = 2;

    /**
     * Request code for the return-goods screen; an OK result with this code marks the goods as
     * sent back to the seller.
     */
    private static final int REQUEST_RETURN_GOODS = 1;

    /**
     * Request code for the apply-rights screen; it must differ from REQUEST_RETURN_GOODS, or
     * onActivityResult could not tell the two results apart.
     */
    private static final int REQUEST_APPLY_RIGHTS = 2;

    //申请权益的按钮
    private Button buttonApplyRights;

    //申请退货的按钮
    private Button buttonReturnGoodsToSeller;

    //取消退款的按钮
    private Button buttonCancelReturnMoney;

    //取消退货的按钮
    private Button buttonCancelReturnGoods;

    //取消权益的按钮
    private Button buttonCancelRights;

    //订单的状态
    private TextView statusText;

    //订单的更新时间
    private TextView updateTimeText;

    //订单号
    private TextView orderNumberText;

    //成交时间
    private TextView dealDateText;

    //退款的金额
    private TextView refundAmountText;

    //退款的类型 退货退款，仅退款， 权益
    private TextView refundTypeText;

    //退款的原因
    TextView refundReasonText;

    //收货的地址
    private TextView receiveAddressText;

    //联系人姓名
    private TextView contactNameText;

    //联系人的手机号
    private TextView contactPhoneText;

    //申请权益的手机号
    private TextView applyRightsPhoneText;

    //申请权益的原因
    private TextView applyRightsReasonText;

    //提示收货的地址
    private TextView supplierAddressTipText;

    //退款的说明
    private EditText refundDescriptionEdit;

    //权益的图片
    private GridView rightsImagesGrid;

    //按钮的区域
    private LinearLayout actionButtonsLayout;

    //权益图片的区域
    private LinearLayout rightsImagesLayout;

    //退货的提示区域
    private LinearLayout returnTipLayout;

    //退货的说明信息
    private LinearLayout supplierInfoLayout;

    //权益的说明信息
    private LinearLayout rightsInfoLayout;

    //权益的scrollview
    ScrollView rightsScrollView;

    //订单的实体类
    OrderResponse.OrderInfo.Order order;

    //图片的适配器
    private CommentImageAdapter imageAdapter;

    //订单的详情
    OrderReturnProgressResponse.OrderReturnDetail returnDetail;

    SimpleJsonParser orderHelper = new SimpleJsonParser();

    //退货的类别
    int returnType;

    //退货的原因
    ArrayList<GetReturnReasonListResponse.ReturnReason> returnReasons;

    /**
     * The content layout is handed to the base class before super.onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_order_return_progress);
        super.onCreate(savedInstanceState);
        order = (OrderResponse.OrderInfo.Order) getIntent().getSerializableExtra("order");
        // Without an order extra neither request is made, so returnDetail stays null and
        // bindReturnDetail does nothing; bindReturnDetail also reads order for the deal date.
        if (order != null) {
            loadReturnDetail(order.getId());
            // The two requests run independently. Reason text is matched only against the list
            // present when bindReturnDetail runs, so a list arriving after the detail is bound
            // shows no reason until the next bind.
            loadReturnReasons();
        }

    }

    @Override
    public void onPageDestroy() {
        super.onPageDestroy();
    }

    /**
     * 初始化视图
     */
    @Override
    public void initViews() {
        buttonApplyRights = (Button) findViewById(R.id.button_apply_rights);
        buttonReturnGoodsToSeller = (Button) findViewById(R.id.button_return_goods_to_seller);
        buttonCancelReturnMoney = (Button) findViewById(R.id.button_cancel_return_money);
        buttonCancelReturnGoods = (Button) findViewById(R.id.button_cancel_return_goods);
        buttonCancelRights = (Button) findViewById(R.id.button_cancel_rights);
        statusText = (TextView) findViewById(R.id.text_view_order_status);
        updateTimeText = (TextView) findViewById(R.id.text_view_order_update_time);
        orderNumberText = (TextView) findViewById(R.id.text_view_order_number);
        dealDateText = (TextView) findViewById(R.id.text_view_order_deal_date);
        refundAmountText = (TextView) findViewById(R.id.text_view_order_refund_amount);
        refundTypeText = (TextView) findViewById(R.id.text_view_order_refund_type);
        // The reason label is looked up by the id linear_layout_refund_reason and cast to
        // TextView, so that layout element must be a TextView.
        refundReasonText = (TextView) findViewById(R.id.linear_layout_refund_reason);
        receiveAddressText = (TextView) findViewById(R.id.text_view_order_receive_address);
        contactNameText = (TextView) findViewById(R.id.text_view_order_contact_name);
        contactPhoneText = (TextView) findViewById(R.id.text_view_order_contact_cellphone_number);
        refundDescriptionEdit = (EditText) findViewById(R.id.edit_text_refund_description);
        rightsImagesGrid = (GridView) findViewById(R.id.grid_view_rights_images);
        actionButtonsLayout = (LinearLayout) findViewById(R.id.linear_layout_button);
        rightsImagesLayout = (LinearLayout) findViewById(R.id.linear_layout_rights_images);
        returnTipLayout = (LinearLayout) findViewById(R.id.linear_layout_return_tip);
        supplierInfoLayout = (LinearLayout) findViewById(R.id.linear_layout_supplier_info);
        rightsScrollView = (ScrollView) findViewById(R.id.scroll_view_rights);
        rightsInfoLayout = (LinearLayout) findViewById(R.id.linear_layout_rights_info);
        applyRightsPhoneText = (TextView) findViewById(R.id.text_view_order_apply_rights_cellphone_number);
        supplierAddressTipText = (TextView) findViewById(R.id.text_view_supplier_address_tip);
        applyRightsReasonText = (TextView) findViewById(R.id.text_view_order_apply_rights_reason);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        titleBar.setTitle(R.string.title_order_rights_progress);
        // The adapter starts with an empty path list; bindReturnDetail later replaces the paths
        // with the images parsed from the buyer's apply operation.
        imageAdapter = new CommentImageAdapter(this, new ArrayList<String>());
        rightsImagesGrid.setAdapter(imageAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 初始化监听
     */
    @Override
    public void initListeners() {
        titleBar.setLeftActionClickListener(new ReturnProgressBackClickListener(this));
        buttonApplyRights.setOnClickListener(this);
        buttonReturnGoodsToSeller.setOnClickListener(this);
        buttonCancelReturnMoney.setOnClickListener(this);
        buttonCancelReturnGoods.setOnClickListener(this);
        buttonCancelRights.setOnClickListener(this);
    }

    /**
     * 按钮的点击事件
     *
     * @param view 视图
     */
    @Override
    public void onClick(View view) {
        // The cancel-refund button passes TYPE_RIGHTS_MONEY, which has the same value 2 as
        // TYPE_RETURN_MONEY, so the dialog shows the cancel-refund title. Cancel-rights goes
        // straight to the revoke request with no confirmation dialog.
        switch (view.getId()) {
            case R.id.button_return_goods_to_seller:
                openReturnGoods();
                break;
            case R.id.button_cancel_return_money:
                showCancelDialog(TYPE_RIGHTS_MONEY);
                break;
            case R.id.button_cancel_return_goods:
                showCancelDialog(TYPE_RETURN_GOODS);
                break;
            case R.id.button_apply_rights:
                openApplyRights();
                break;
            case R.id.button_cancel_rights:
                cancelRights();
                break;
            default:
                break;
        }
    }

    /**
     * 显示撤销的弹出框
     */
    private void showCancelDialog(int type) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        // Type 1 gets the cancel-return-goods title; any other type gets the cancel-refund title.
        dialog.setTitleText(getString(type == TYPE_RETURN_GOODS ? R.string.text_reminder_cancel_return_good : R.string.text_reminder_cancel_return_money));
        dialog.setConfirmText(getString(R.string.text_confirm));
        dialog.setCancelText(getString(R.string.text_cancel));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelListener(new DialogDismissListener(this));
        // The confirm listener receives the type so it can act on the cancel the user picked.
        dialog.setConfirmListener(new DialogConfirmListener(this, type));
        dialog.show();
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode
     * you started it with, the resultCode it returned, and any additional
     * data from it.  The <var>resultCode</var> will be
     * {@link #RESULT_CANCELED} if the activity explicitly returned that,
     * didn't return any result, or crashed during its operation.
     * <p/>
     * <p>You will receive this call immediately before onResume() when your
     * activity is re-starting.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. returnDetail is dereferenced without a check, so it must have
        // been loaded before either child screen returns.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_RETURN_GOODS) {
                // The status is changed locally rather than reloaded from the server; the update
                // time becomes the current time in milliseconds, and re-binding recomputes which
                // buttons show.
                returnDetail.setReturnStatus(ReturnStatusType.ORDER_STATUS_TYPE_BUYER_RETURN_GOODS_TO_SELLER.getOrderStatusValue());
                returnDetail.setUpdateTime(new Date().getTime());
                bindReturnDetail();
            } else if (requestCode == REQUEST_APPLY_RIGHTS) {
                // Only the two seller-refused statuses move to their matching apply-for-rights
                // status; any other status keeps its value, though the update time still changes.
                int returnStatus = (int) returnDetail.getReturnStatus();
                //如果是供应商拒绝了退货，那么状态改变为申请权益
                if (returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_SELLER_REFUSE_RETURN_GOODS.getOrderStatusValue()) {
                    returnDetail.setReturnStatus(ReturnStatusType.ORDER_STATUS_TYPE_BUYER_APPLY_FOR_RIGHTS_RETURN_GOODS.getOrderStatusValue());
                } else if (returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_SELLER_REFUSE_RETURN_MONEY.getOrderStatusValue()) {
                    returnDetail.setReturnStatus(ReturnStatusType.ORDER_STATUS_TYPE_BUYER_APPLY_FOR_RIGHTS_RETURN_MONEY.getOrderStatusValue());
                }
                returnDetail.setUpdateTime(new Date().getTime());
                bindReturnDetail();
                // These extras are applied after bindReturnDetail because binding fills the rights
                // phone and reason from the server's operation list, which does not yet hold the
                // request just made; setting them last makes the screen show what the user
                // entered.
                if (data != null) {
                    String applyReason = data.getStringExtra("key_apply_reason");
                    String phoneNumber = data.getStringExtra("key_cellphone_number");
                    applyRightsPhoneText.setText(phoneNumber);
                    applyRightsReasonText.setText(applyReason);

                }
            }
        }
    }

    /**
     * 加载订单的详情信息
     */
    void loadReturnDetail(long orderId) {
        // The order id fills the %d placeholder of the query URL; the response goes to
        // ReturnProgressCallback, which gets this activity.
        HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
        String firstUrl = String.format("http://trade.mall.example/trade/order/queryOrderReturnInfo.html?orderId=%d", orderId);
        HttpRequest request = new AppRequest(firstUrl);
        request.setMethod(HttpMethod.Get);
        httpClient.execute(request, new ReturnProgressCallback(this));
    }

    /**
     * 加载退货的原因的列表信息
     */
    private void loadReturnReasons() {
        // The loading indicator is shown only for the reasons request, not for the detail request.
        showLoading();
        HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
        HttpRequest request = new AppRequest("http://trade.mall.example/front/trade/dict/getListByType.html?type=1");
        request.setMethod(HttpMethod.Get);
        httpClient.execute(request, new ReturnReasonTextCallback(this));
    }

    /**
     * 绑定订单详情
     */
    final void bindReturnDetail() {
        // Every text and visibility is recomputed on each call, so calling it again after a local
        // status change is enough to refresh the whole screen. A null returnDetail leaves the
        // views untouched.
        if (returnDetail != null) {
            String orderNumberString = returnDetail.getOrderId() + "";
            orderNumberText.setText(orderNumberString);
            // The deal date comes from the order passed in the intent, not from returnDetail, so
            // order must be non-null here.
            dealDateText.setText(PriceFormatter.formatDate(order.getCreateTime(), "yyyy-MM-dd HH:mm"));
            // Null supplier fields become empty strings so setText and the emptiness check below
            // treat missing and blank values alike.
            String address = returnDetail.getSupplierAddress() == null ? "" : returnDetail.getSupplierAddress();
            String contactName = returnDetail.getSupplierName() == null ? "" : returnDetail.getSupplierName();
            String contactPhone = returnDetail.getSupplierPhone() == null ? "" : returnDetail.getSupplierPhone();
            receiveAddressText.setText(address);
            contactNameText.setText(contactName);
            contactPhoneText.setText(contactPhone);
            // If any one of address, name or phone is empty, the no-address tip is shown instead
            // of the normal address tip.
            if (TextUtils.isEmpty(address) || TextUtils.isEmpty(contactName) || TextUtils.isEmpty(contactPhone)) {
                supplierAddressTipText.setText(getString(R.string.receive_no_address_tip));
            } else {
                supplierAddressTipText.setText(getString(R.string.receive_address_tip));
            }
            // The return tip is shown only when the refund was approved by seller or operator, or
            // has succeeded.
            boolean isReturnSuccess = isReturnMoneyApproved(returnDetail.getReturnStatus());
            int returnSuccessVisibility = isReturnSuccess ? View.VISIBLE : View.GONE;
            returnTipLayout.setVisibility(returnSuccessVisibility);
            // The amount is formatted by PriceFormatter and then inserted into the
            // withdrawal_money_mark format string.
            String refundAmountString = String.format(getString(R.string.withdrawal_money_mark), PriceFormatter.formatPrice(returnDetail.getReturnAmount()));
            refundAmountText.setText(refundAmountString);
            // returnType holds the reason code. For example, if it is 3, the first non-null reason
            // whose dictCode is 3 supplies the text; if none matches, the label keeps its previous
            // text.
            returnType = (int) returnDetail.getReturnType();
            if (returnReasons != null) {
                for (GetReturnReasonListResponse.ReturnReason reason : returnReasons) {
                    if (reason != null) {
                        if (reason.getDictCode() == returnType) {
                            refundReasonText.setText(reason.getDictName());
                            break;
                        }
                    }
                }
            }

            //退款的类型
            String[] refundTypes = getResources().getStringArray(R.array.array_rights_type);
            int rightsType = (int) returnDetail.getRightsType();
            // A rights type of 2 hides the image section; any other value, including 0, shows it.
            int visibility = rightsType == TYPE_RIGHTS_MONEY ? View.GONE : View.VISIBLE;
            rightsImagesLayout.setVisibility(visibility);
            // Supplier info shows only when the goods return was agreed by the seller or an
            // operator and the rights type is 1 (return goods).
            int typeSupplierInfo = (returnDetail.getReturnStatus() == ReturnStatusType.ORDER_STATUS_TYPE_SELLER_AGREE_RETURN_GOODS.getOrderStatusValue() || returnDetail.getReturnStatus() == ReturnStatusType.ORDER_STATUS_TYPE_OPERATOR_AGREE_RETURN_GOODS.getOrderStatusValue()) && rightsType == TYPE_RETURN_GOODS ? View.VISIBLE : View.GONE;
            supplierInfoLayout.setVisibility(typeSupplierInfo);
            int typeRightsInfoVisibility = isRightsStatus(returnDetail.getReturnStatus()) ? View.VISIBLE : View.GONE;
            rightsInfoLayout.setVisibility(typeRightsInfoVisibility);
            // Types are 1-based: with rightsType 2 and at least two entries, refundTypes[1] is
            // used; 0, a negative value or one above the array length falls back to
            // refundTypes[0], so the array must not be empty.
            if (refundTypes.length >= rightsType && rightsType >= TYPE_RETURN_GOODS) {
                refundTypeText.setText(refundTypes[rightsType - 1]);
            } else {
                refundTypeText.setText(refundTypes[0]);
            }
            ArrayList<OrderReturnProgressResponse.OrderReturnDetail.OrderOperation> operations = returnDetail.getOrderOperationList();
            // The update time and status text are set only when there is at least one operation,
            // and the update time comes from the first entry.
            if (operations != null && operations.size() > 0) {
                OrderReturnProgressResponse.OrderReturnDetail.OrderOperation mostOperation = operations.get(0);
                updateTimeText.setText(PriceFormatter.formatDate(mostOperation.getOperationTime(), "yyyy-MM-dd HH:mm"));
                String returnStatus = returnDetail.getReturnStatusText();
                statusText.setText(returnStatus == null ? "" : returnStatus);
                for (OrderReturnProgressResponse.OrderReturnDetail.OrderOperation operation : operations) {

                    // A rights operation's phone and remarks are shown only while the order is in
                    // a rights status; when several rights operations exist, the last one in the
                    // list wins.
                    if (isRightsStatus(returnDetail.getReturnStatus()) && isRightsStatus(operation.getOperationType())) {
                        applyRightsPhoneText.setText(operation.getMobileNum());
                        applyRightsReasonText.setText(operation.getRemarks());
                    }
                    // Only the buyer's apply-for-return-goods and apply-for-refund operations feed
                    // the description and images; later matches overwrite earlier ones.
                    if (operation.getOperationType() != ReturnStatusType.ORDER_STATUS_TYPE_BUYER_APPLY_FOR_RETURN_GOODS.getOrderStatusValue()
                            && operation.getOperationType() != ReturnStatusType.ORDER_STATUS_TYPE_BUYER_APPLY_FOR_RETURN_MONEY.getOrderStatusValue()) {
                        continue;
                    }
                    refundDescriptionEdit.setText(operation.getRemarks());
                    if (operation.getImgList() != null) {
                        String imgList = operation.getImgList();
                        com.lorvono.ttwg.lithttp.core.http.data.JsonParser gson = new com.lorvono.ttwg.lithttp.core.http.data.JsonParser();
                        // imgList is a JSON string parsed into a list of image paths using the
                        // type supplied by ReturnProgressTask; a null result leaves the adapter's
                        // current images in place.
                        ArrayList<String> photoList = (ArrayList<String>) gson.parse(imgList, new ReturnProgressTask(this).getType());
                        if (photoList != null) {
                            imageAdapter.setImagePaths(photoList);
                        }
                    }
                }

            }

            // Each button's visibility follows its own status test, and several can show at once.
            // For example, seller-refused-return-goods shows both apply-rights and
            // cancel-return-goods. The button bar shows if any one of them is visible.
            long status = returnDetail.getReturnStatus();
            boolean isReturnSeller = isSellerRefused(status);
            boolean isRevokeReturnGoods = canCancelReturnGoods(status);
            boolean isRevokeReturnMoney = canCancelReturnMoney(status);
            boolean isRevokeRights = canCancelRights(status);
            boolean isReturnGoodsToSupplier = isReturnGoodsAgreed(status);
            buttonApplyRights.setVisibility(isReturnSeller ? View.VISIBLE : View.GONE);
            buttonCancelReturnGoods.setVisibility(isRevokeReturnGoods ? View.VISIBLE : View.GONE);
            buttonCancelReturnMoney.setVisibility(isRevokeReturnMoney ? View.VISIBLE : View.GONE);
            buttonCancelRights.setVisibility(isRevokeRights ? View.VISIBLE : View.GONE);
            buttonReturnGoodsToSeller.setVisibility(isReturnGoodsToSupplier ? View.VISIBLE : View.GONE);
            actionButtonsLayout.setVisibility(isReturnSeller || isRevokeReturnGoods || isRevokeReturnMoney || isRevokeRights || isReturnGoodsToSupplier ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * 判断是否是权益的状态
     */
    private boolean isRightsStatus(long returnStatus) {
        // Matches the four apply-for-rights and rights statuses. It is applied to both return
        // statuses and operation types, so the code assumes the two share one value space.
        return returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_BUYER_APPLY_FOR_RIGHTS_RETURN_GOODS.getOrderStatusValue() ||
                returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_BUYER_APPLY_FOR_RIGHTS_RETURN_MONEY.getOrderStatusValue() ||
                returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_RIGHTS_RETURN_MONEY.getOrderStatusValue() ||
                returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_RIGHTS_RETURN_GOODS.getOrderStatusValue();
    }

    /**
     * A seller refusal of either goods or money is what makes the apply-rights button appear.
     */
    private boolean isSellerRefused(long returnStatus) {
        return returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_SELLER_REFUSE_RETURN_GOODS.getOrderStatusValue() ||
                returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_SELLER_REFUSE_RETURN_MONEY.getOrderStatusValue();
    }

    /**
     * Agreement by seller or operator to a goods return shows the send-goods-back button.
     */
    private boolean isReturnGoodsAgreed(long returnStatus) {
        return returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_SELLER_AGREE_RETURN_GOODS.getOrderStatusValue() ||
                returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_OPERATOR_AGREE_RETURN_GOODS.getOrderStatusValue();
    }

    /**
     * The goods return can be cancelled while it is applied for, agreed by seller or operator, or
     * refused by the seller.
     */
    private boolean canCancelReturnGoods(long returnStatus) {
        return returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_BUYER_APPLY_FOR_RETURN_GOODS.getOrderStatusValue() ||
                returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_SELLER_AGREE_RETURN_GOODS.getOrderStatusValue() ||
                returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_SELLER_REFUSE_RETURN_GOODS.getOrderStatusValue() ||
                returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_OPERATOR_AGREE_RETURN_GOODS.getOrderStatusValue();
    }

    /**
     * A refund can be cancelled while it is applied for or after the seller refused it.
     */
    private boolean canCancelReturnMoney(long returnStatus) {
        return returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_BUYER_APPLY_FOR_RETURN_MONEY.getOrderStatusValue() ||
                returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_SELLER_REFUSE_RETURN_MONEY.getOrderStatusValue();
    }

    /**
     * Rights can be cancelled in each of the four statuses that isRightsStatus accepts.
     */
    private boolean canCancelRights(long returnStatus) {
        return returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_BUYER_APPLY_FOR_RIGHTS_RETURN_GOODS.getOrderStatusValue() ||
                returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_BUYER_APPLY_FOR_RIGHTS_RETURN_MONEY.getOrderStatusValue() ||
                returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_RIGHTS_RETURN_GOODS.getOrderStatusValue() ||
                returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_RIGHTS_RETURN_MONEY.getOrderStatusValue();
    }

    /**
     * Seller approval, operator approval and completed refund all count as approved, which drives
     * the return tip.
     */
    private boolean isReturnMoneyApproved(long returnStatus) {
        return returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_SELLER_AGREE_RETURN_MONEY.getOrderStatusValue() ||
                returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_OPERATOR_AGREE_RETURN_MONEY.getOrderStatusValue() ||
                returnStatus == ReturnStatusType.ORDER_STATUS_TYPE_RETURN_MONEY_SUCCESS.getOrderStatusValue();
    }

    /**
     * 申请权益
     */
    private void openApplyRights() {
        // The apply-rights screen opens only after the detail has loaded, and it receives the same
        // order object.
        if (returnDetail != null) {
            Intent intent = new Intent(this, ApplyRightsActivity.class);
            intent.putExtra("order", order);
            startActivityForResult(intent, REQUEST_APPLY_RIGHTS);
        }
    }

    /**
     * 撤销退货订单
     */
    private void revokeReturnOrder(final CancelCallback callback) {
        // When the detail or the account is missing, no request is sent and the given callback is
        // never called, so callers get no outcome in that case.
        if (returnDetail != null) {
            Account account = App.getInstance().getAccount();
            if (account != null) {
                HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
                String firstUrl = "http://trade.mall.example/trade/order/revokeReturnOrder.html";
                HttpRequest request = new AppRequest(firstUrl);
                request.setMethod(HttpMethod.Post);
                // The POST body is the JSON form of a request holding the order id from the detail
                // and the signed-in account's id.
                CancelRightsRequest cancelRequest = new CancelRightsRequest();
                cancelRequest.setOrderId(returnDetail.getOrderId());
                Logger.log("------account.getAccountId()-------" + account.getAccountId());
                cancelRequest.setUserId(account.getAccountId());
                request.setBody(new JsonRequestBody(cancelRequest));
                // The caller's listener is wrapped in CancelRightsCallback, which receives this
                // activity and the listener.
                httpClient.execute(request, new CancelRightsCallback(this, callback));
            }
        }
    }

    /**
     * 撤销订单
     */
    private void cancelRights() {
        // Runs the revoke request directly, with no dialog, and reports the outcome to
        // CancelRightsListener.
        revokeReturnOrder(new CancelRightsListener(this));
    }

    /**
     * 点击申请退货
     */
    private void openReturnGoods() {
        // Opens the return-goods screen with the order; an OK result is handled under
        // REQUEST_RETURN_GOODS in onActivityResult.
        Intent intent = new Intent(this, ReturnGoodsActivity.class);
        intent.putExtra("order", order);
        startActivityForResult(intent, REQUEST_RETURN_GOODS);
    }

    /**
     * This and cancelReturnRequest send the same revoke request and differ only in the listener
     * that receives the outcome.
     */
    final void cancelRightsRequest() {
        revokeReturnOrder(new CancelReturnGoodsListener(this));
    }

    final void cancelReturnRequest() {
        revokeReturnOrder(new CancelReturnMoneyListener(this));

    }

    /**
     * Outcome contract for revokeReturnOrder; each cancel path supplies its own implementation.
     */
    public interface CancelCallback {
        void onSuccess();

        void onFailure();
    }
}
