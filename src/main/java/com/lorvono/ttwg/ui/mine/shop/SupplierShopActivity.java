/*
 * Supplier's shop dashboard. initData reads an AccountInfo from the intent and starts three
 * independent requests: a POST for agent or shop management info answered to
 * ShopManageInfoCallback, a GET for order counts per status answered to RecentOrderCallback, and a
 * GET for the shop record answered to ShopInfoCallback. showShop and showOrderStatus are the
 * package-private entry points that fill the views from such results. Taps on the four registered
 * views route through onClick to close the page, share the shop, open product management, or open
 * the order list in supplier mode.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.request.GetShopManageInfoRequest;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.bean.response.QueryOrderStatusResponse;
import com.lorvono.ttwg.bean.response.Shop;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.core.cart.CartCountProvider;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.lorvono.ttwg.ui.common.CircleImageView;
import com.qlq.ly.R;

/**
 * 供应商店铺
 */
public class SupplierShopActivity extends BaseActivity2 implements View.OnClickListener {
    private View backView, allOrderView, productManageView;
    private TextView shopNameView;
    private CircleImageView logoView;
    private ImageLoader imageLoader;
    private AccountInfoResponse.AccountInfo accountInfo;

    TextView newOrderText;
    TextView sevenDayOrderText;
    private TextView waitingPayText, rightsAccountText;
    private TextView waitingDeliverText;
    private TextView waitingSendText;
    private TextView waitingReceiveText;
    private TextView shareShopView;
    /**
     * Stays null until showShop receives a shop; shareShop does nothing while it is null.
     */
    private Shop shop;
    SimpleJsonParser shopHelper = new SimpleJsonParser();
    CartCountProvider supplierHelper = new CartCountProvider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_supplier_shop);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        imageLoader = ImageLoader.getInstance(this);
        // May be null if the extra is missing, in which case loadShopInfo sends no request.
        accountInfo = (AccountInfoResponse.AccountInfo) getIntent().getSerializableExtra("key_account_info");

        // loadAgentInfo and loadOrderStatus each show progress only when an account exists;
        // loadShopInfo does not show progress at all.
        loadAgentInfo(); // 加载代理信息
        loadOrderStatus(); // 加载订单状态
        loadShopInfo();
    }

    @Override
    public void findViews() {
        backView = findViewById(R.id.linear_layout_action_left);
        logoView = (CircleImageView) findViewById(R.id.circle_image_view_shop_logo);

        allOrderView = findViewById(R.id.relative_layout_all_order);

        productManageView = findViewById(R.id.linear_layout_product_manage);

        shopNameView = (TextView) findViewById(R.id.text_view_shop_name);
        shareShopView = (TextView) findViewById(R.id.text_view_share_shop);

        waitingDeliverText = (TextView) findViewById(R.id.text_view_total_waiting_deliver_order);
        waitingPayText = (TextView) findViewById(R.id.text_vew_order_wait_for_pay_account);
        waitingSendText = (TextView) findViewById(R.id.text_vew_order_wait_for_deliver_account);
        waitingReceiveText = (TextView) findViewById(R.id.text_vew_order_waiting_receive_order);
        rightsAccountText = (TextView) findViewById(R.id.text_vew_order_rights_account);
        newOrderText = (TextView) findViewById(R.id.text_view_new_order_account);
        sevenDayOrderText = (TextView) findViewById(R.id.text_view_order_7_day_account);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setListeners() {
        backView.setOnClickListener(this);
        allOrderView.setOnClickListener(this);
        productManageView.setOnClickListener(this);
        shareShopView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four views given this listener in setListeners reach here; any other id falls
        // to the default case and is ignored.
        switch (v.getId()) {
            case R.id.linear_layout_action_left:
                finish();
                break;

            case R.id.text_view_share_shop:
                shareShop();
                break;

            case R.id.linear_layout_product_manage:
                openProductManage();
                break;

            case R.id.relative_layout_all_order:
                openOrderList();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void shareShop() {
        if (shop != null) {
            // Passes both the loaded shop and the account info read at startup to the share page.
            Intent intent = new Intent(this, ShareSupplierShopActivity.class);
            intent.putExtra("key_shop_info", shop);
            intent.putExtra("key_account_info", accountInfo);
            startActivity(intent);
        }
    }

    private void openOrderList() {
        // 打开订单列表
        Intent intent = new Intent(this, ShopOrderActivity.class);
        // With key_supplier true, ShopOrderActivity queries orders by itemUserId instead of
        // shareUserId.
        intent.putExtra("key_supplier", true);
        startActivity(intent);
    }

    private void openProductManage() {
        startActivity(new Intent(this, ProductManageActivity.class));
    }


    private void loadAgentInfo() {
        Account account = App.getInstance().getAccount();
        if (account != null) {
            showProgress();
            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
            long userId = account.getAccountId();
            // The POST body is this bean serialized as JSON, carrying only the signed-in account's
            // id.
            GetShopManageInfoRequest requestBean = new GetShopManageInfoRequest();
            requestBean.setUserId(userId);
            HttpRequest request = new AppRequest(
                    "http://store.example/manage/shop/queryAgent.html");
            request.setMethod(HttpMethod.Post);
            request.setBody(new JsonRequestBody(requestBean));
            httpClient.execute(request, new ShopManageInfoCallback(this));
        }
    }

    private void loadOrderStatus() {
        Account account = App.getInstance().getAccount();
        if (account != null) {
            showProgress();
            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
            long userId = account.getAccountId();
            // For example, account id 42 produces a query ending in itemUserId=42.
            HttpRequest request = new AppRequest(String.format(
                    "http://orders.example/trade/order/queryOrderNumByStatus.html?itemUserId=%d",
                    userId));
            request.setMethod(HttpMethod.Get);
            httpClient.execute(request, new RecentOrderCallback(this));
        }
    }

    private void loadShopInfo() {
        if (accountInfo != null) {
            // Uses the user id from the intent's AccountInfo rather than the App account, so the
            // shop shown follows what the caller passed in.
            long userId = accountInfo.getUserId();
            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
            String url = String.format("http://store.example/front/shop/query.html?userId=%d",
                    userId);
            HttpRequest request = new AppRequest(url);
            request.setMethod(HttpMethod.Get);
            httpClient.execute(request, new ShopInfoCallback(this));
        }
    }

    void showShop(Shop shop) {
        // A null shop is ignored, so the previously shown shop and its share data stay in place.
        if (shop != null) {
            this.shop = shop;
            imageLoader.DisplayImage(this.shop.getLogoUrl(), logoView, R.drawable.ic_avatar_default, false);
            // TextUtils.isEmpty treats both null and "" as empty; in either case the account's
            // nickname is shown as the shop name.
            if (!TextUtils.isEmpty(this.shop.getName())) {
                shopNameView.setText(this.shop.getName());
            } else {
                shopNameView.setText(accountInfo.getNickName());
            }
        }
    }

    /**
     * The response itself must be non-null; a null data part leaves all counts as they were.
     */
    void showOrderStatus(QueryOrderStatusResponse response) {
        QueryOrderStatusResponse.OrderStatusNum data = response.getData();
        if (data != null) {
            // Counts become text by concatenation, e.g. 3 becomes "3".
            waitingPayText.setText(data.getWaitingPayNum() + "");
            waitingSendText.setText(data.getWaitingSendNum() + "");
            waitingReceiveText.setText(data.getWaitingReceiptNum() + "");
            rightsAccountText.setText(data.getReturnNum() + "");

            // The waiting-to-send count also fills the total waiting-deliver label, so the two
            // always show the same number.
            waitingDeliverText.setText(data.getWaitingSendNum() + "");
        }
    }

}
