/*
 * Payment screen for one or more orders. It reads a PayRequest from the launching intent, shows
 * the total and the user's balance, and lets the user pay entirely from balance or through Alipay,
 * WeChat Pay or UnionPay, optionally using part of the balance. Each route first posts the order
 * ids and amounts to the trade server with its own callback; startAlipay, startWechatPay and
 * startUnionPay take the server's reply and hand off to the vendor SDK. Results come back three
 * ways: Alipay through AlipayTask and PayHandler, DimensionEvent posts to onPayResult, and
 * UnionPay through onActivityResult. Success calls notifyPayed; failure or cancel opens the unpaid
 * order list and finishes this screen.
 */
package com.lorvono.ttwg.ui.pay;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.common.AliPayResponse;
import com.lorvono.ttwg.bean.request.AliPayRequest;
import com.lorvono.ttwg.bean.request.BalancePayRequest;
import com.lorvono.ttwg.bean.request.PayRequest;
import com.lorvono.ttwg.bean.request.PayedRequest;
import com.lorvono.ttwg.bean.request.UnionPayRequest;
import com.lorvono.ttwg.bean.request.UserBalanceRequest;
import com.lorvono.ttwg.bean.request.WXPayRequest;
import com.lorvono.ttwg.bean.response.UnionPayResponse;
import com.lorvono.ttwg.bean.response.WXPayResponse;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.core.EventNames.DimensionEvent;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.core.page.PageTaskBase;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.mine.orderlist.OrderListActivity;
import com.qlq.ly.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

public class AllPayActivity extends BaseActivity implements OnClickListener {

    private static final int PAY_RESULT_MSG = 1;

    /**
     * Extra key and values read from the UnionPay result intent in onActivityResult; they are
     * compared ignoring case.
     */
    private static final String KEY_PAY_RESULT = "pay_result";
    private static final String RESULT_SUCCESS = "success";
    private static final String RESULT_FAIL = "fail";
    private static final String RESULT_CANCEL = "cancel";

    /**
     * WeChat error codes compared in onPayResult against the event's height.
     */
    private static final int WX_ERR_OK = 0;
    private static final int WX_ERR_COMMON = -1;
    private static final int WX_ERR_USER_CANCEL = -2;

    // 支付方式
    public static final int PAY_WAY_NONE = -1;
    /**
     * These values double as indexes into payWayCheckBoxes, so they must stay 0 to 2 in the order
     * used by fillPayWayBoxes.
     */
    public static final int PAY_WAY_ALIPAY = 0;
    public static final int PAY_WAY_WECHAT = 1;
    public static final int PAY_WAY_UNION = 2;

    // 银联支付模式
    public static final String UNION_MODE_RELEASE = "00";
    public static final String UNION_MODE_TEST = "01";

    // 支付宝支付结果
    public static final String ALIPAY_RESULT_SUCCESS = "9000";
    public static final String ALIPAY_RESULT_CONFIRMING = "8000";

    PageTaskBase payService;

    private Button payButton;

    private RadioGroup payWayGroup;

    private TextView totalPriceText;
    private CheckBox useBalanceCheckBox;
    /**
     * Holds the amount of balance typed by the user, in the text form PriceFormatter.parse reads;
     * refreshRemain and the channel pay methods parse it.
     */
    EditText useBalanceEdit;
    View remainLayout;
    private TextView remainText;

    private TextView balanceText;
    /**
     * When true, refreshBalance strikes through the balance and locks the use-balance box off.
     */
    boolean balanceFrozen;// 余额是否冻结

    long balance;
    /**
     * Sent as the balance to deduct by payWithBalance.
     */
    long useAmount;// 使用的余额

    private CheckBox zhifubaoCheckBox;
    private CheckBox wechatCheckBox;
    private CheckBox unionCheckBox;

    /**
     * The channel pay methods send the typed balance only when this is true, and 0 otherwise.
     */
    boolean useBalance;
    /**
     * Set by refreshRemain when the typed balance exactly covers the total; together with
     * useBalance, it makes submitPay pay from balance only.
     */
    private boolean remainZero;

    /**
     * The channel the pay button submits. It starts as Alipay and becomes PAY_WAY_NONE when the
     * balance covers the total.
     */
    private int selectedPayWay = PAY_WAY_ALIPAY;

    /**
     * Filled in initPage by fillPayWayBoxes; checkPayWay or refreshRemain before that would hit
     * null entries.
     */
    private CheckBox[] payWayCheckBoxes = new CheckBox[3];

    /**
     * The order being paid, taken from the launching intent. It is null if the extra is missing,
     * in which case submitPay only shows a toast.
     */
    PayRequest payRequest;

    // 支付相关开始
    private String unionMode = UNION_MODE_RELEASE;// 银联支付模式

    /**
     * Created during construction on the main thread, so messages posted from AlipayTask's thread
     * are handled on the main thread.
     */
    Handler handler = new PayHandler(this);

    // 支付相关结束

    /*******************************************************************
     * 
     * Override Parents
     * 
     *******************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_pay);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        payService = new PageTaskBase();
        // Registers onPayResult by name for DimensionEvent posts; onDestroy unregisters it.
        de.greenrobot.event.EventBus.getDefault().register(this, "onPayResult", DimensionEvent.class);
    }

    @Override
    public void findViews() {
        payButton = (Button) findViewById(R.id.button_pay);
        totalPriceText = (TextView) findViewById(R.id.text_view_total_price);
        useBalanceCheckBox = (CheckBox) findViewById(R.id.check_box_use_balance);
        useBalanceEdit = (EditText) findViewById(R.id.edit_text_use_balance);
        remainLayout = findViewById(R.id.relative_layout_remain_2_pay);
        remainText = (TextView) findViewById(R.id.text_view_remain_2_pay);
        balanceText = (TextView) findViewById(R.id.text_view_balance);
        zhifubaoCheckBox = (CheckBox) findViewById(R.id.check_box_pay_by_zhifubao);
        wechatCheckBox = (CheckBox) findViewById(R.id.check_box_pay_by_wechat);
        unionCheckBox = (CheckBox) findViewById(R.id.check_box_pay_by_union);
    }

    @Override
    public void initPage() {
        titleBar.setTitle(R.string.title_pay_way);
        // At this point balance is still 0 and not frozen, so this call only shows a zero balance
        // and leaves the checkbox alone.
        refreshBalance();
        loadPayRequest();
        loadBalance();
        fillPayWayBoxes();
    }

    private void fillPayWayBoxes() {
        payWayCheckBoxes[PAY_WAY_ALIPAY] = zhifubaoCheckBox;
        payWayCheckBoxes[PAY_WAY_WECHAT] = wechatCheckBox;
        payWayCheckBoxes[PAY_WAY_UNION] = unionCheckBox;
    }

    /**
     * Radio-style selection: clears all three boxes, then checks the one at index, which must be 0
     * to 2.
     */
    private void checkPayWay(int index) {
        for (int i = 0; i < payWayCheckBoxes.length; i++) {
            payWayCheckBoxes[i].setChecked(false);
        }
        payWayCheckBoxes[index].setChecked(true);
    }

    private void loadPayRequest() {
        // getSerializableExtra returns null when the key is absent, and the total text is then
        // left unset.
        payRequest = (PayRequest) getIntent().getSerializableExtra("key_pay_request");
        if (payRequest != null) {
            totalPriceText.setText(getString(R.string.text_price, PriceFormatter.format(payRequest.getPayAmount())));
        }
    }

    @Override
    public void bindListeners() {
        titleBar.setLeftActionClickListener(new FinishClickListener(this));
        payButton.setOnClickListener(this);
        useBalanceCheckBox.setOnCheckedChangeListener(new PayCheckListener(this));
        useBalanceEdit.addTextChangedListener(new AmountTextWatcher(this));
        zhifubaoCheckBox.setOnClickListener(this);
        wechatCheckBox.setOnClickListener(this);
        unionCheckBox.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Submits whichever channel was last selected.
        case R.id.button_pay:
            submitPay(selectedPayWay);
            break;
        case R.id.check_box_pay_by_zhifubao:
            selectedPayWay = PAY_WAY_ALIPAY;
            checkPayWay(PAY_WAY_ALIPAY);
            break;
        case R.id.check_box_pay_by_wechat:
            selectedPayWay = PAY_WAY_WECHAT;
            checkPayWay(PAY_WAY_WECHAT);
            break;
        case R.id.check_box_pay_by_union:
            selectedPayWay = PAY_WAY_UNION;
            checkPayWay(PAY_WAY_UNION);
            break;
        default:
            selectedPayWay = PAY_WAY_NONE;
            break;
        }
    }

    /********************************************************************
     *
     * Methods
     *
     ********************************************************************/

    final void refreshRemain() {
        // Remaining = total minus typed balance, in PriceFormatter units. For example, a total of
        // 5000 with 5000 typed gives 0 and sets remainZero, while 3000 typed leaves 2000 for a
        // channel. payRequest must be non-null here.
        long remain = payRequest.getPayAmount() - PriceFormatter.parse(useBalanceEdit.getText().toString());
        remainText.setText(PriceFormatter.format(remain));
        remainZero = remain == 0;
        // When balance is on and covers the whole total, every channel box is cleared and no
        // channel is selected, so submitPay takes the balance route.
        if (useBalance && remainZero) {
            for (int i = 0; i < payWayCheckBoxes.length; i++) {
                payWayCheckBoxes[i].setChecked(false);
            }
            selectedPayWay = PAY_WAY_NONE;
        }
    }

    /**
     * Checks in this order: with no order, show a toast; if balance covers the total, pay from
     * balance whatever payWay is; otherwise dispatch on the channel. PAY_WAY_NONE shows the
     * choose-pay-way toast.
     */
    private void submitPay(int payWay) {
        if (payRequest == null) {
            ToastUtils.showToastRes(this, R.string.toast_can_no_pay);
        } else if (useBalance && remainZero) {
            payWithBalance();
        } else {
            switch (payWay) {
            case PAY_WAY_ALIPAY:
                payWithAlipay();
                break;
            case PAY_WAY_WECHAT:
                payWithWechat();
                break;
            case PAY_WAY_UNION:
                payWithUnion();
                break;
            default:
                ToastUtils.showToastRes(this, R.string.toast_choose_pay_way);
                break;
            }
        }
    }

    private void loadBalance() {
        Account account = App.getInstance().getAccount();
        // Without a logged-in account, no balance is fetched and the shown balance stays as it is.
        if (account != null) {
            showLoading();

            // 获取网络服务
            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
            // 构造请求URL
            HttpRequest httpRequest = new AppRequest("http://user.shop.example/manage/user/business/getusermoney.html");
            httpRequest.setMethod(HttpMethod.Post);
            httpRequest.setBody(new JsonRequestBody(new UserBalanceRequest(account.getAccountId())));

            httpClient.execute(httpRequest, new BalanceCallback(this));
        }
    }

    private void payWithBalance() {
        // With no account, the tap does nothing and no message is shown.
        if (App.getInstance().getAccount() != null) {
            showLoading();

            BalancePayRequest payReq = new BalancePayRequest();
            payReq.setOrderIds(payRequest.getOrderIds());
            payReq.setUseAmount(useAmount);

            // 获取网络服务
            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
            // 构造请求URL
            HttpRequest httpRequest = new AppRequest("http://trade.shop.example/manage/payment/balance/pay/app.html");
            httpRequest.setMethod(HttpMethod.Post);
            httpRequest.setBody(new JsonRequestBody(payReq));

            httpClient.execute(httpRequest, new BalancePayCallback(this));
        }
    }

    private void payWithAlipay() {
        showLoading();

        // The balance part is the typed amount only when balance is on. The full total is sent as
        // well: a total of 5000 with 2000 typed sends use 2000 and pay 5000.
        long amount = useBalance ? PriceFormatter.parse(useBalanceEdit.getText().toString()) : 0;
        AliPayRequest payReq = new AliPayRequest();
        payReq.setOrderIds(payRequest.getOrderIds());
        payReq.setUseAmount(amount);
        payReq.setPayAmount(payRequest.getPayAmount());
        // The order body text serves as both the item description and the title.
        payReq.setItemDesc(payRequest.getBody());
        payReq.setItemTitle(payRequest.getBody());

        HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
        HttpRequest httpRequest = new AppRequest("http://trade.shop.example/manage/payment/alipay/pay/app.html");
        httpRequest.setBody(new JsonRequestBody(payReq));
        httpRequest.setMethod(HttpMethod.Post);

        httpClient.execute(httpRequest, new AliPayCallback(this));
    }

    private void payWithWechat() {
        showLoading();

        // Same balance rule as payWithAlipay: the typed amount when balance is on, otherwise 0.
        long amount = useBalance ? PriceFormatter.parse(useBalanceEdit.getText().toString()) : 0;
        WXPayRequest payReq = new WXPayRequest();
        payReq.setUseAmount(amount);
        payReq.setOrderIds(payRequest.getOrderIds());

        payReq.setPayAmount(payRequest.getPayAmount());
        payReq.setBody(payRequest.getBody());

        HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
        HttpRequest httpRequest = new AppRequest("http://trade.shop.example/manage/payment/weixin/pay/app.html");
        httpRequest.setBody(new JsonRequestBody(payReq));
        httpRequest.setMethod(HttpMethod.Post);

        httpClient.execute(httpRequest, new WxPayCallback(this));
    }

    private void payWithUnion() {
        showLoading();

        // Same balance rule as the other channels; the body text becomes the order description.
        long amount = useBalance ? PriceFormatter.parse(useBalanceEdit.getText().toString()) : 0;
        UnionPayRequest payReq = new UnionPayRequest();
        payReq.setOrderIds(payRequest.getOrderIds());
        payReq.setUseAmount(amount);
        payReq.setPayAmount(payRequest.getPayAmount());
        payReq.setOrderDesc(payRequest.getBody());

        HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
        HttpRequest httpRequest = new AppRequest("http://trade.shop.example/manage/payment/union/pay/app.html");
        httpRequest.setBody(new JsonRequestBody(payReq));
        httpRequest.setMethod(HttpMethod.Post);

        httpClient.execute(httpRequest, new UnionPayCallback(this));
    }

    // 微信支付
    void startWechatPay(WXPayResponse wxPayResp) {

        // Copies the server-signed fields into the SDK request; packageValue is the fixed value
        // the WeChat SDK expects for app payments.
        WXPayResponse.WXPay wxPay = wxPayResp.getData();

        // Created without an app id; the id from the response is registered just before sending.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

        PayReq request = new PayReq();
        request.appId = wxPay.getAppid();

        request.partnerId = wxPay.getMch_id();
        request.prepayId = wxPay.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPay.getNonce_str();
        request.timeStamp = wxPay.getTimestamp();
        request.sign = wxPay.getSecondSign();

        // registerApp must come before sendReq so the SDK accepts the request for that app id.
        msgApi.registerApp(wxPay.getAppid());
        msgApi.sendReq(request);
    }

    // 银联支付
    void startUnionPay(UnionPayResponse unionPayResp) {
        UnionPayResponse.UnionPayInfo payInfo = unionPayResp.getData();
        // A null or empty transaction number shows the load-failure toast instead of opening
        // UnionPay.
        if (payInfo != null && payInfo.getTn() != null && !payInfo.getTn().equals("")) {
            // Opens the UnionPay payment activity for a result; the outcome arrives in
            // onActivityResult under the pay_result extra.
            UPPayAssistEx.startPayByJAR(AllPayActivity.this, com.unionpay.uppay.PayActivity.class, null, null,
                    payInfo.getTn(), unionMode);
        } else {
            ToastUtils.showToastRes(this, R.string.union_load_fail);
        }
    }

    // 支付宝支付
    void startAlipay(AliPayResponse aliPayResp) {
        String aliPayInfo = aliPayResp.getData();
        // A null order string means the server returned nothing to pay with.
        if (aliPayInfo == null) {
            ToastUtils.showToastRes(this, R.string.alipay_load_fail);
        } else {
            AlipayTask alipayTask = new AlipayTask(this, aliPayInfo);
            // The blocking SDK call runs on a new thread; PayHandler receives the result on the
            // main thread.
            Thread alipayThread = new Thread(alipayTask);
            alipayThread.start();
        }
    }

    /**
     * A frozen balance is struck through, and the use-balance box is unchecked and made
     * unclickable. A positive unfrozen balance checks the box, and a zero unfrozen balance leaves
     * it as it was.
     */
    final void refreshBalance() {
        balanceText.setText(getString(R.string.text_balance, PriceFormatter.format(balance)));
        if (balanceFrozen) {
            // OR-ing keeps the existing paint flags and adds strike-through.
            balanceText.getPaint().setFlags(balanceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            useBalanceCheckBox.setChecked(false);
            useBalanceCheckBox.setClickable(false);
            ToastUtils.showToastRes(this, R.string.fund_freeze);
        } else if (balance > 0) {
            useBalanceCheckBox.setChecked(true);
        }
    }

    /**
     * The event's width carries the source code, and only 1 is handled; the height carries the
     * WeChat error code. Any other width leaves msg null, so nothing is shown.
     */
    public void onPayResult(DimensionEvent event) {
        String msg = null;
        int errCode = event.getHeight();
        int code = event.getWidth();
        switch (code) {
        case 1:// "-1"：错误、"-2"：用户取消、"0"：成功
            switch (errCode) {
            case WX_ERR_OK:// 成功
                msg = getString(R.string.toast_pay_success);
                notifyPayed();
                break;
            case WX_ERR_COMMON:
                msg = getString(R.string.toast_pay_error);
                goToUnpaidOrders();
                break;
            case WX_ERR_USER_CANCEL:
                msg = getString(R.string.toast_pay_cancel);
                goToUnpaidOrders();
                break;
            default:
                // Unknown WeChat codes only show a toast and keep this screen open.
                msg = getString(R.string.toast_wx_pay_error_other);
                break;
            }
            break;
        }
        if (msg != null) {
            ToastUtils.showToast(this, msg);
        }
    }

    /**
     * The pay_result extra decides the outcome, compared ignoring case. A missing or unknown value
     * shows nothing and keeps the screen.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String msg = null;
            String str = data.getExtras().getString(KEY_PAY_RESULT);
            if (str != null) {
                if (str.equalsIgnoreCase(RESULT_SUCCESS)) {
                    msg = getString(R.string.toast_pay_success);
                    notifyPayed();
                } else if (str.equalsIgnoreCase(RESULT_FAIL)) {
                    msg = getString(R.string.toast_pay_fail);
                    goToUnpaidOrders();
                } else if (str.equalsIgnoreCase(RESULT_CANCEL)) {
                    msg = getString(R.string.toast_pay_cancel);
                    goToUnpaidOrders();
                }
                if (msg != null) {
                    ToastUtils.showToast(this, msg);
                }
            }
        }
    }

    /**
     * Reports the orders as paid to the trade server; PayedCallback then moves to the paid order
     * list. With no account, only a toast is shown and the screen stays open.
     */
    final void notifyPayed() {
        Account account = App.getInstance().getAccount();
        if (account == null) {
            ToastUtils.showToastRes(this, R.string.toast_no_login);
        } else {
            showLoading();

            PayedRequest payedReq = new PayedRequest();
            payedReq.setUserId(account.getAccountId());
            payedReq.setOrderIds(payRequest.getOrderIds());

            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
            HttpRequest httpRequest = new AppRequest("http://trade.shop.example/trade/order/paymenting.html");
            httpRequest.setBody(new JsonRequestBody(payedReq));
            httpRequest.setMethod(HttpMethod.Post);

            httpClient.execute(httpRequest, new PayedCallback(this));
        }
    }

    final void goToPaidOrders() {
        Intent intent = new Intent(this, OrderListActivity.class);
        // Passes order type 2, while goToUnpaidOrders passes 1. Both finish this screen so Back
        // does not return to it.
        intent.putExtra("key_order_type", 2);
        startActivity(intent);
        finish();
    }

    final void goToUnpaidOrders() {
        Intent intent = new Intent(this, OrderListActivity.class);
        intent.putExtra("key_order_type", 1);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call made in initData.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

}
