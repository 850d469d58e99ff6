/*
 * Shows one order passed in through the intent and offers the actions its status allows.
 * setupViews fills the status, logistics, order info, address, shop, item list and amounts from
 * that single order object. It then shows one child of the control panel, chosen from the numeric
 * order status and the comment, rights and return flags. Clicks are routed to pay, cancel,
 * confirm-receipt, return, comment, progress, logistics and delete flows, most of which start
 * another activity with the same order under the "order" extra. When the order is null, each fill
 * method falls back to blank or default content.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.DateUtils;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.common.OrderAddress;
import com.lorvono.ttwg.bean.request.DeleteOrderRequest;
import com.lorvono.ttwg.bean.request.PayRequest;
import com.lorvono.ttwg.bean.request.QueryExpressInfoRequest;
import com.lorvono.ttwg.bean.response.OrderResponse;
import com.lorvono.ttwg.core.EventNames.IndexEvent;
import com.lorvono.ttwg.lithttp.core.http.data.JsonParser;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.common.WrapContentHeightListView;
import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
import com.lorvono.ttwg.ui.pay.AllPayActivity;
import com.qlq.ly.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity  implements View.OnClickListener{

    /**
     * The order being displayed, read from the "order" intent extra in initData. It can be null
     * when the extra is absent, which is why every fill method checks it first; the action
     * handlers do not check it.
     */
    OrderResponse.OrderInfo.Order mOrder;
    private TextView mOrderStatusTextView;
    private RelativeLayout mRelativeLayout;
    private ImageView mShopLogo;
    private TextView mShopNameTextView;
    private WrapContentHeightListView mListView;
    private TextView mAmountTextView;
    private TextView mFreightTextView;
    private TextView mTotalPricesTextView;
    private LinearLayout mControlStatusLayout;
    private TextView mShippingAddressTextView;
    private TextView mConsigneeNameTextView;
    private TextView mMobileNumberTextView;
    private TextView mShowPayWayTextView;
    private TextView mPayWayTextView;
    private TextView mInvoiceInfoTextView;
    private TextView orderCreateTimeView;
    TextView mLatestLogisticsMsgTextView;
    TextView mLatestLogisticsTimeTextView;
    private TextView mOrderIdTextView;
    private Button mBtnPay;
    private Button mBtnCancelPay;
    private Button mBtnReturnMoneyUnreceive;
    private Button mBtnVerifyGoods;
    private Button mBtnCheckLogisticsReceive;
    private Button mBtnReturnMoneyReceive;
    private Button mBtnComment;
    private Button mBtnReturnMoneyReceiveComment;
    private Button mBtnReturnMoneyGoodsChecking;
    private Button mBtnReturnMoneyGoodsitsSent;
    private Button mBtnDeleteOrder;
    private Button mBtnReturnProgressChecking;
    private Button mBtnCommentCannotApplyForSafeguardingRights;
    private Button mBtnCheckLogisticsReturnCommentCannotApplyForSafeguardingRights;
    private Button mBtnCheckLogisticsReturnTradeFinish;
    private Button mBtnCheckLogisticsReturnTradeNotComment;
    private Button mBtnCheckLogisticsReturnReceiveCannotApplyForSafeguardingRights;
    private Button mBtnCheckLogisticsClosetrade;
    private RelativeLayout payMode;

    private final int stateUnpaid  = 1;
    private final int stateShipped = 2;
    private final int stateRightsApplied = 3;
    private final int stateUnpaidAlt = 1;
    private final int stateShippedAlt = 2;

    public static final int REQUEST_CODE_ORDER_REFRESH = 5;

    /**
     * Created in initData and used only by fillAddress to turn the order's address JSON into an
     * OrderAddress.
     */
    JsonParser jsonParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_order_detail);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();

        jsonParser = new JsonParser();

        // The same key is used when this order is handed on to the logistics, return, progress and
        // comment screens.
        mOrder = (OrderResponse.OrderInfo.Order) getIntent().getSerializableExtra("order");
    }

    @Override
    public void initViews() {
        mOrderStatusTextView = (TextView)findViewById(R.id.text_view_status);
        mRelativeLayout = (RelativeLayout)findViewById(R.id.relative_layout_express);
        mShopLogo = (ImageView)findViewById(R.id.image_view_shop_logo);
        mShopNameTextView = (TextView)findViewById(R.id.text_view_shop_name);
        mListView = (WrapContentHeightListView)findViewById(R.id.list_view_order);
        mAmountTextView = (TextView)findViewById(R.id.text_view_amount);
        mFreightTextView = (TextView)findViewById(R.id.text_view_freight);
        mTotalPricesTextView = (TextView)findViewById(R.id.text_view_total_prices);
        mControlStatusLayout = (LinearLayout)findViewById(R.id.linear_layout_control_status);
        mShippingAddressTextView = (TextView)findViewById(R.id.text_view_address);
        mMobileNumberTextView = (TextView)findViewById(R.id.text_view_mobile_num);
        mConsigneeNameTextView = (TextView)findViewById(R.id.text_view_consignee_name);
        mPayWayTextView = (TextView)findViewById(R.id.text_view_pay_way);
        mShowPayWayTextView = (TextView)findViewById(R.id.text_view_show_pay_way);
        mInvoiceInfoTextView = (TextView)findViewById(R.id.text_view_invoice_info);
        orderCreateTimeView = (TextView)findViewById(R.id.text_view_order_create_time);
        mLatestLogisticsMsgTextView = (TextView)findViewById(R.id.text_view_latest_logistics_msg);
        mLatestLogisticsTimeTextView = (TextView)findViewById(R.id.text_view_latest_logistics_time);
        mOrderIdTextView = (TextView)findViewById(R.id.text_view_order_number);

        // These buttons sit under the control panel whose children showControlButton toggles;
        // their listeners are attached in bindListeners.
        mBtnPay = (Button)findViewById(R.id.button_pay);
        mBtnCancelPay = (Button)findViewById(R.id.button_cancel_pay);
        mBtnReturnMoneyUnreceive = (Button)findViewById(R.id.button_return_money);
        mBtnVerifyGoods = (Button)findViewById(R.id.button_verify_goods);
        mBtnCheckLogisticsReceive = (Button)findViewById(R.id.button_check_logistics_receive);
        mBtnReturnMoneyReceive = (Button)findViewById(R.id.button_return_money_good);
        mBtnComment = (Button)findViewById(R.id.button_comment);
        mBtnReturnMoneyReceiveComment = (Button)findViewById(R.id.button_return_money_good_comment);
        mBtnReturnMoneyGoodsChecking = (Button)findViewById(R.id.button_check_progress);
        mBtnReturnMoneyGoodsitsSent = (Button)findViewById(R.id.button_check_logistics_return_money_good);
        mBtnDeleteOrder = (Button)findViewById(R.id.button_delete_order);
        mBtnReturnProgressChecking = (Button)findViewById(R.id.button_check_progress_return_money);
        mBtnCommentCannotApplyForSafeguardingRights = (Button)findViewById(R.id.button_comment_cannot_apply_for_safeguarding_rights);
        mBtnCheckLogisticsReturnTradeFinish = (Button)findViewById(R.id.button_check_logistics_trade_finish);
        mBtnCheckLogisticsReturnTradeNotComment = (Button)findViewById(R.id.button_check_logistics_not_comment);
        mBtnCheckLogisticsReturnCommentCannotApplyForSafeguardingRights = (Button)findViewById(R.id.button_check_logistics_cannot_apply_for_safeguarding_rights);
        mBtnCheckLogisticsReturnReceiveCannotApplyForSafeguardingRights = (Button)findViewById(R.id.button_return_money_good_trade_finish);
        mBtnCheckLogisticsClosetrade = (Button)findViewById(R.id.button_check_logistics_close_trade);

        // The pay-way row, hidden by fillOrderInfo while the order status is 1.
        payMode = (RelativeLayout)findViewById(R.id.relative_layout_pay_way);
    }

    @Override
    public void setupViews() {

        // The fill steps below are independent of one another, but all of them need mOrder from
        // initData and the views from initViews.
        mTitleBar.setTitle(R.string.title_order_detail);

        mTitleBar.setBackgroundColor(getResources().getColor(R.color.color_f3f3f3));

        /**
         * init order status
         */
        fillOrderStatus();

        /**
         * fill logistics
         */
        fillLogistics();

        /**
         * fill order info
         */
        fillOrderInfo();

        /**
         * fill order address
         */
        fillAddress();

        /**
         * fill shop
         */
        fillShopInfo();

        /**
         * fill product list
         */
        fillProductList();

        /**
         * fill amount
         */
        fillAmounts();

        /**
         * update control buttons
         */
        updateControlButtons();
    }

    private void fillOrderInfo() {
        // With no order, every text is cleared and the pay-way row keeps its layout visibility.
        if (this.mOrder == null) {
            mInvoiceInfoTextView.setText("");
            mOrderIdTextView.setText("");
            orderCreateTimeView.setText("");
            mPayWayTextView.setText("");
        }
        else {

            /**
             * 如果订单还没付款就不显示支付方式
             */
            if(mOrder.getOrderStatus() == 1) {
                payMode.setVisibility(View.GONE);
            } else {
                payMode.setVisibility(View.VISIBLE);
            }

            String payWay = mOrder.getPayWayText();
            // A null or empty pay-way text becomes an empty string rather than the text "null".
            mPayWayTextView.setText(TextUtils.isEmpty(payWay) ? "" : payWay);

            int invoiceStatus = mOrder.getIsInvoice();
            String invoiceInfo = "";

            /**
             * 1.有发票，2.无发票
             */
            if (invoiceStatus == 1) {
                String invoiceState= mOrder.getInvoiceTitle();
                invoiceInfo = TextUtils.isEmpty(invoiceState)?getString(R.string.text_none):invoiceState;
                mInvoiceInfoTextView.setText(invoiceInfo);
            }
            else if (invoiceStatus == 2) {
                invoiceInfo = getString(R.string.text_none);
                mInvoiceInfoTextView.setText(invoiceInfo);
            }



            // Prefixing an empty string turns the numeric id into its decimal text, for example
            // 1024 becomes "1024".
            mOrderIdTextView.setText("" + mOrder.getId());
            String formatTemplate = getString(R.string.text_format_date_3);
            // The creation time is formatted with the pattern held in the text_format_date_3
            // string resource.
            String orderCreateTime = DateUtils.formatDateWithPattern(mOrder.getCreateTime(), formatTemplate);
            orderCreateTimeView.setText(orderCreateTime);
        }
    }

    private void fillAddress() {
        if (this.mOrder != null) {
            String jsonString = this.mOrder.getAddressJson();
            // If the parser returns null, none of the three address views are changed, so they
            // keep their layout text.
            OrderAddress address = (OrderAddress) jsonParser.parse(jsonString, OrderAddress.class);
            if (address != null) {
                String city = address.getCity();
                String province = address.getProvince();
                String town = address.getTown();

                // Each missing part becomes an empty string so that the concatenation below never
                // shows "null".
                String p_city =  city == null ? "" : city;
                String p_province = province == null ? "" : province;
                String p_town = town == null ? "" : town;
                String dt = address.getDetail();
                String dt2 = dt == null ? "" : dt;

                // Parts are joined with no separator, in province, city, town, detail order.
                // Example: city null, province "P", town "T", detail "D" gives "PTD".
                this.mShippingAddressTextView.setText(p_province + p_city + p_town + dt2);

                this.mConsigneeNameTextView.setText(
                        getString(R.string.text_consignee, address.getPerson()== null?"":address.getPerson()));
                this.mMobileNumberTextView.setText(address.getMobileNum()== null?"":address.getMobileNum());

            }
        }
        else {
            this.mShippingAddressTextView.setText("");
            this.mConsigneeNameTextView.setText("");
            this.mMobileNumberTextView.setText("");
        }
    }

    private void updateControlButtons() {
        // With no order, the whole action panel is hidden, so none of the order action buttons can
        // be clicked.
        if (this.mOrder == null) {
            mControlStatusLayout.setVisibility(View.GONE);
        }
        else {
            mControlStatusLayout.setVisibility(View.VISIBLE);

            int orderStatus = this.mOrder.getOrderStatus();

            // Both status values are written to the log each time the buttons are updated.
            Logger.log("----------orderStatus--------"+orderStatus);
            Logger.log("----------ReturnStatus--------"+mOrder.getReturnStatus());

            /**
             * 待付款
             */
            if (orderStatus == 1) {
                showControlButton(0, mControlStatusLayout);//显示 0 取消支付、立即付款
            }
            /**
             * 交易关闭
             */
            else if (orderStatus == 7) {//交易关闭不显示操作面板
                mControlStatusLayout.setVisibility(View.GONE);
            }
            /**
             * 申请维权状态
             */
            else if (orderStatus == 3) {

                // Status 3 shows child 1 only when the rights flag is 1; otherwise the panel is
                // hidden.
                if(mOrder.getIsRights() == 1) {
                    showControlButton(1, mControlStatusLayout);
                }else {
                    mControlStatusLayout.setVisibility(View.GONE);
                }

            }
            /**
             * 待发货
             */
            else if (orderStatus == 4) {
                // Status 4 shows child 2.
                showControlButton(2, mControlStatusLayout);//显示 2 提醒发货、退款
            }
            /**
             * 待收货
             */
            else if (orderStatus == 5) {

                /**
                 * 没有评论
                 */
                if(mOrder.getIsComment() == 1 || mOrder.getIsComment() == 0) {
                    showControlButton(3, mControlStatusLayout);//显示 3 退款、评论、查看物流
                }
                else if(mOrder.getIsComment() == 2) {
                    showControlButton(8, mControlStatusLayout);//显示 8 评论、 查看物流 隐藏退款
                }

            }
            /**
             * 交易成功
             */
            else if (orderStatus == 8) {
                /**
                 * 没有评论
                 */
                if(mOrder.getIsComment() == 1 || mOrder.getIsComment() == 0) {
                    showControlButton(7, mControlStatusLayout);//显示 7 评论 查看物流 退款  隐藏退货
                }
                else if(mOrder.getIsComment() == 2) {
                    showControlButton(9, mControlStatusLayout);//显示 9 评论、 查看物流  隐藏退款
                }

            }
            /**
             * 已发货
             */
            else if (orderStatus == 6) {

                /**
                 * 退货状态为 29 时显示 5，否则显示 4
                 */
                if(mOrder.getReturnStatus() == 29) {
                    showControlButton(5, mControlStatusLayout);//显示 5
                }
                else {
                    showControlButton(4, mControlStatusLayout);//显示 4
                }

            }
            /**
             * 待评价
             */
            else if (orderStatus == 2) {
                showControlButton(5, mControlStatusLayout);//显示 5
            }
        }
    }

    private void fillAmounts() {
        if (this.mOrder == null) {
            this.mAmountTextView.setText("");
            this.mFreightTextView.setText("");
            this.mTotalPricesTextView.setText("");
        }
        else {
            // With no supplier, the item-count text is left unchanged while the two price texts
            // are still filled.
            OrderResponse.OrderInfo.Order.Supplier supplier = this.mOrder.getSupplier();
            if (supplier != null) {
                int skuTotalNum = supplier.getSkuTotalNum();
                String amount = getString(R.string.text_x_num, skuTotalNum);
                this.mAmountTextView.setText(amount);
            }

            // The freight view shows the cargo total formatted by PriceFormatter inside the
            // text_price template.
            String freight = getString(R.string.text_price, PriceFormatter.format(mOrder.getAmountCargoTotal()));
            this.mFreightTextView.setText(freight);

            String prices = getString(R.string.text_price, PriceFormatter.format(mOrder.getAmountPayTotal()));
            String logisticsFreight = getString(R.string.text_freight_2, PriceFormatter.format(mOrder.getAmountCargoTotal()));
            // The total line is the pay total in the price template followed directly by the cargo
            // total in the text_freight_2 template, in one string.
            String combineStr = prices + logisticsFreight;
            this.mTotalPricesTextView.setText(combineStr);
        }
    }

    private void fillProductList() {
        // With no order or no supplier, no adapter is set and the list stays empty.
        if (this.mOrder != null && this.mOrder.getSupplier() != null) {
            List<OrderResponse.OrderInfo.Order.Supplier.ProductItem> items = this.mOrder.getSupplier().getItemList();

            // The supplier's item list is passed to the adapter as it is; the adapter decides how
            // a null list is handled.
            ProductItemAdapter adapter = new ProductItemAdapter(this, items);
            mListView.setAdapter(adapter);
        }
    }

    private void fillShopInfo() {
        if (this.mOrder == null) {
            mShopNameTextView.setText(R.string.text_order_shop_name_empty);
            mShopLogo.setImageResource(R.drawable.ic_order_shop_logo);
        }
        else {
            OrderResponse.OrderInfo.Order.Supplier supplier = this.mOrder.getSupplier();
            if (supplier != null) {
                String supplierName = supplier.getSupplierName();
                // Only a null name is replaced with the placeholder; an empty name is shown as
                // empty.
                supplierName = supplierName==null?getString(R.string.text_order_shop_name_empty):supplierName;
                mShopNameTextView.setText(supplierName);

                Logger.log("----------mOrder.getSupplier().getLogoUrl()--------------"+supplier.getLogoUrl());

                // Loads the supplier logo into the image view, with ic_order_shop_logo as the
                // placeholder resource. When there is no supplier, the logo is left as it was.
                ImageLoader.getInstance(OrderDetailActivity.this).DisplayImage(supplier.getLogoUrl(), mShopLogo, R.drawable.ic_order_shop_logo, false);
            }
            else {
                mShopNameTextView.setText(R.string.text_order_shop_name_empty);
            }
        }
    }

    private void fillLogistics() {
        if (this.mOrder == null) {
            // Without an order, the "no express info" message is shown with the current time, and
            // no request is sent.
            showLatestLogistics(getString(R.string.text_no_express_info));
        }
        else {


            int orderStatus = this.mOrder.getOrderStatus();
            // The express row is hidden for statuses 1, 3 and 7. For other statuses it is shown
            // only when a logistics code exists, so status 5 with an empty code stays hidden.
            if (orderStatus == 1 || orderStatus == 3 || orderStatus == 7) {
                mRelativeLayout.setVisibility(View.GONE);
            }
            else {
                if(!TextUtils.isEmpty(mOrder.getLogisticsCode()))
                    mRelativeLayout.setVisibility(View.VISIBLE);
                else
                    mRelativeLayout.setVisibility(View.GONE);
            }


            // The trace query is sent for every non-null order, even when the express row was just
            // hidden. The result goes to ExpressInfoCallback, which is given this activity.
            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));


            HttpRequest request = new AppRequest("https://shop.example/trade/logistics/queryOrderTraces.html");
            request.setMethod(HttpMethod.Post);

            String code = mOrder.getLogisticsCode();
            String serial = mOrder.getLogisticsSerial();
            // The request body is built from the logistics code and serial, either of which may be
            // null or empty here.
            request.setBody(new JsonRequestBody(new QueryExpressInfoRequest(code, serial)));
            httpClient.execute(request, new ExpressInfoCallback(this));
        }
    }

    /**
     * Package-private, so classes in the same package can update the latest logistics line.
     */
    void showLatestLogistics(String logisticsMsg) {
        mLatestLogisticsMsgTextView.setText(logisticsMsg);

        String format = getString(R.string.text_format_date);
        // The time shown is the device clock at the moment of the call, not a time taken from the
        // logistics data.
        String time = DateUtils.formatDateWithPattern(System.currentTimeMillis(), format);
        mLatestLogisticsTimeTextView.setText(time);
    }



    private void fillOrderStatus() {
        if(this.mOrder != null) {
            String status = this.mOrder.getOrderStatusText();
            // A null status text is shown as empty.
            status = status == null ? "" : status;
            this.mOrderStatusTextView.setText(status);
        }
        else {
            this.mOrderStatusTextView.setText("");
        }
    }

    /**
     *
     * @param state 为index下标
     * @param orderOperateView
     */
    private void showControlButton(int state, LinearLayout orderOperateView) {

        int cnt = orderOperateView.getChildCount();
        // Hides every child first, so that exactly the chosen child is left visible by the next
        // step.
        for (int i = 0; i < cnt; i++) {
            orderOperateView.getChildAt(i).setVisibility(View.GONE);
        }
        orderOperateView.getChildAt(state).setVisibility(View.VISIBLE);

        // For statuses 3, 4 and 5, the four return-money buttons follow the rights flag: they are
        // shown when it is 1 and hidden otherwise. This overrides their layout visibility inside
        // whichever child is shown.
        if(mOrder.getOrderStatus() == 4 || mOrder.getOrderStatus() == 3  || mOrder.getOrderStatus() == 5){
            if(mOrder.getIsRights()==1){
                mBtnReturnMoneyReceive.setVisibility(View.VISIBLE);
                mBtnReturnMoneyUnreceive.setVisibility(View.VISIBLE);
                mBtnReturnMoneyReceiveComment.setVisibility(View.VISIBLE);
                mBtnCheckLogisticsReturnReceiveCannotApplyForSafeguardingRights.setVisibility(View.VISIBLE);
            }else{
                mBtnReturnMoneyReceive.setVisibility(View.GONE);
                mBtnReturnMoneyUnreceive.setVisibility(View.GONE);
                mBtnReturnMoneyReceiveComment.setVisibility(View.GONE);
                mBtnCheckLogisticsReturnReceiveCannotApplyForSafeguardingRights.setVisibility(View.GONE);
            }

        }

        /**
         * 若无物流单号，则不显示查看物流按钮
         */
        if (state == 5) {
            if(!TextUtils.isEmpty(mOrder.getLogisticsSerial())){
                mBtnCheckLogisticsClosetrade.setVisibility(View.VISIBLE);
            }
            else{
                mBtnCheckLogisticsClosetrade.setVisibility(View.GONE);
            }
        }
        // State 4 applies the same serial check to the return-goods logistics button.
        if (state == 4) {
            if(!TextUtils.isEmpty(mOrder.getLogisticsSerial())){
                mBtnReturnMoneyGoodsitsSent.setVisibility(View.VISIBLE);
            }
            else{
                mBtnReturnMoneyGoodsitsSent.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void bindListeners() {
        // The back action is handled by OrderDetailBackListener, which is given this activity.
        mTitleBar.setLeftActionClickListener(new OrderDetailBackListener(OrderDetailActivity.this));

        // The express row opens the same logistics screen as the check-logistics buttons.
        mRelativeLayout.setOnClickListener(this);
        mBtnPay.setOnClickListener(this);
        mBtnCancelPay.setOnClickListener(this);
        mBtnReturnMoneyUnreceive.setOnClickListener(this);
        mBtnVerifyGoods.setOnClickListener(this);
        mBtnCheckLogisticsReceive.setOnClickListener(this);
        mBtnReturnMoneyReceive.setOnClickListener(this);
        mBtnComment.setOnClickListener(this);
        mBtnReturnMoneyReceiveComment.setOnClickListener(this);
        mBtnReturnMoneyGoodsChecking.setOnClickListener(this);
        mBtnReturnMoneyGoodsitsSent.setOnClickListener(this);
        mBtnDeleteOrder.setOnClickListener(this);
        mBtnReturnProgressChecking.setOnClickListener(this);
        mBtnCommentCannotApplyForSafeguardingRights.setOnClickListener(this);
        mBtnCheckLogisticsReturnTradeFinish.setOnClickListener(this);
        mBtnCheckLogisticsReturnTradeNotComment.setOnClickListener(this);
        mBtnCheckLogisticsReturnCommentCannotApplyForSafeguardingRights.setOnClickListener(this);
        mBtnCheckLogisticsReturnReceiveCannotApplyForSafeguardingRights.setOnClickListener(this);
        mBtnCheckLogisticsClosetrade.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Several ids lead to the same action: six open logistics, four open the return screen,
        // two open comments and two open return progress. Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.relative_layout_express: {
                openLogisticsDetail();
            }
            break;
            case R.id.button_pay: {
                payOrder();
            }
            break;
            case R.id.button_cancel_pay: {//确认取消支付
                confirmCancelPay();
            }
            break;
            case R.id.button_return_money: {
                openReturnOrder();
            }
            break;
            case R.id.button_verify_goods: {
                confirmVerifyGoods();
            }
            break;
            case R.id.button_check_logistics_receive: {
                openLogisticsDetail();
            }
            break;
            case R.id.button_return_money_good: {
                openReturnOrder();
            }
            break;
            case R.id.button_comment: {
                openCommentOrder();
            }
            break;
            case R.id.button_check_logistics_not_comment: {
                openLogisticsDetail();
            }
            break;
            case R.id.button_return_money_good_comment: {
                openReturnOrder();
            }
            break;
            case R.id.button_check_progress: {
                openReturnProgress();
            }
            break;
            case R.id.button_check_logistics_return_money_good: {
                openLogisticsDetail();
            }
            break;
            case R.id.button_delete_order: {
                deleteOrder();
            }
            break;
            case R.id.button_check_logistics_close_trade: {
                openLogisticsDetail();
            }
            break;
            case R.id.button_check_progress_return_money: {
                openReturnProgress();
            }
            break;
            case R.id.button_comment_cannot_apply_for_safeguarding_rights: {
                openCommentOrder();
            }
            break;
            case R.id.button_check_logistics_cannot_apply_for_safeguarding_rights: {
                openLogisticsDetail();
            }
            break;
            case R.id.button_check_logistics_trade_finish: {
                openLogisticsDetail();
            }
            break;
            case R.id.button_return_money_good_trade_finish: {
                openReturnOrder();
            }
            break;
            default:
                break;
        }
    }

    private void openReturnProgress() {
        // Starts the return progress screen with the current order; this screen stays open
        // underneath.
        Intent i = new Intent(OrderDetailActivity.this, OrderReturnProgressActivity.class);
        i.putExtra("order", mOrder);
        startActivity(i);
    }

    private void deleteOrder() {
        // The client and request are built before the login check, but nothing is sent unless an
        // account exists.
        HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));

        HttpRequest request = new AppRequest("https://shop.example//trade/order/deleteOrder.html");
        request.setMethod(HttpMethod.Post);

        long orderId = mOrder.getId();
        Account account = App.getInstance().getAccount();
        // When nobody is logged in, a toast is shown and the method returns before any loading
        // indicator appears.
        if (account == null) {
            Logger.logWithTag("Alex", "getOrderData");
            ToastUtils.showToastRes(this, R.string.toast_no_login);
            return;
        }

        // The loading indicator is shown just before the request is sent. DeleteOrderCallback2
        // receives the activity and handles the response.
        showLoading();
        long accountId = account.getAccountId();
        request.setBody(new JsonRequestBody(new DeleteOrderRequest(orderId, accountId)));
        httpClient.execute(request, new DeleteOrderCallback2(OrderDetailActivity.this));

    }

    private void openReturnOrder() {
        Intent i = new Intent(OrderDetailActivity.this, OrderReturnActivity.class);
        i.putExtra("order", mOrder);
        startActivity(i);
        // This screen is finished after the return screen starts, so going back does not return to
        // this order detail.
        finish();
    }

    private void payOrder() {
        PayRequest request = new PayRequest();
        // Pays the single order for its full pay total; the id list holds exactly this order's id.
        request.setPayAmount(this.mOrder.getAmountPayTotal());

        ArrayList<Long> orderIds = new ArrayList<Long>();
        orderIds.add(this.mOrder.getId());
        request.setOrderIds(orderIds);

        Intent i = new Intent(OrderDetailActivity.this, AllPayActivity.class);
        // The pay screen reads the request from the "key_pay_request" extra. This screen is not
        // finished.
        i.putExtra("key_pay_request", request);
        startActivity(i);
    }

    private void confirmVerifyGoods() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setCancelText(   getString(R.string.text_cancel));
        dialog.setConfirmText(getString(R.string.text_confirm));
        dialog.setTitleText(getString(R.string.text_verify_goods_now));
        // Touching outside the dialog dismisses it. The confirm and cancel listeners both receive
        // the activity and the dialog, so they can act on either.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setConfirmListener(new VerifyGoodConfirmListener2(OrderDetailActivity.this, dialog));
        dialog.setCancelListener(new OrderDetailDismissListener(OrderDetailActivity.this,dialog));
        dialog.show();
    }

    /**
     * Package-private and final, so other classes in the package can end this screen after a
     * change to the order.
     */
    final void notifyOrderChangedAndFinish() {
        /**
         * 通知订单改变
         */
        IndexEvent event = new IndexEvent();
        // The event posted on the default EventBus carries the value 3, and finish() is called
        // right after it is posted.
        event.setValue(3);
        EventBus.getDefault().post(event);

        finish();
    }

    private void confirmCancelPay() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setCancelText(getString(R.string.text_cancel));
        dialog.setConfirmText(getString(R.string.text_confirm));
        // Same dialog setup as confirmVerifyGoods, but confirming goes to
        // CancelOrderConfirmListener2 and cancelling to OrderDetailDialogCloseListener.
        dialog.setTitleText(getString(R.string.text_cancel_buy_the_baby));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setConfirmListener(new CancelOrderConfirmListener2(OrderDetailActivity.this, dialog));
        dialog.setCancelListener(new OrderDetailDialogCloseListener(OrderDetailActivity.this,dialog));
        dialog.show();
    }

    private void openLogisticsDetail() {

        // Opens the logistics detail screen and keeps this screen in the back stack.
        Intent i = new Intent(OrderDetailActivity.this, LogisticsDetailActivity.class);
        i.putExtra("order", mOrder);
        startActivity(i);
    }

    private void openCommentOrder() {
        Intent i = new Intent(OrderDetailActivity.this, OrderCommentActivity.class);
        i.putExtra("order", mOrder);
        startActivity(i);
        // Like openReturnOrder, this finishes the detail screen after the comment screen starts.
        finish();
    }


}
