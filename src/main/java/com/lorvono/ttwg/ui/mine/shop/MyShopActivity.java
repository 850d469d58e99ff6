/*
 * Shows the signed-in user's shop dashboard. initData starts four independent requests:
 * shop-manage data, order counts per status, the shop record and business figures. Each request
 * hands its reply to a callback built with this activity, and the package-private
 * showShopManageInfo and showOrderStatus render such results. An EventBus subscription lets other
 * screens push new shop-manage data into the same rendering path. Clicks open sibling screens, and
 * the last shop-manage result is kept in a field and passed along as an extra.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.request.BusinessInfoRequest;
import com.lorvono.ttwg.bean.request.GetShopManageInfoRequest;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.bean.response.QueryOrderStatusResponse;
import com.lorvono.ttwg.bean.response.Shop;
import com.lorvono.ttwg.bean.response.ShopManageInfo;
import com.lorvono.ttwg.core.EventNames;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.core.cart.CartCountProvider;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.lorvono.ttwg.ui.common.CircleImageView;
import com.qlq.ly.R;

public class MyShopActivity extends BaseActivity2 implements View.OnClickListener {

    private View actionLeftLayout;

    private CircleImageView shopLogoView;

    private View allOrderLayout;

    private View productManageLayout;

    private LinearLayout addProductLayout;

    private ScrollView shopInfoScrollView;

    private RelativeLayout shopTitleLayout;

    private LinearLayout actionBarLayout;

    private TextView shopNameText;

    /**
     * Package-private, like shopManageInfo, shop and the helpers below, so code elsewhere in this
     * package can reach it; this class itself only assigns it in findViews.
     */
    TextView totalIncomeText;

    private TextView newOrderAccountText;

    private TextView order7DayAccountText;

    private TextView waitForPayAccountText;

    private TextView waitForDeliverAccountText;

    private TextView balanceAccountsAccountText;

    private TextView rightsAccountText;

    private ImageLoader imageLoader;

    /**
     * Last non-null shop-manage result, kept across null updates so the title, the share screen
     * and the shop-info screen still have data; it is null until the first result arrives.
     */
    ShopManageInfo shopManageInfo;

    /**
     * Account details passed in by the caller under key_account_info; when null, the nickname
     * fallbacks in showShopManageInfo are skipped.
     */
    private AccountInfoResponse.AccountInfo accountInfo;

    SimpleJsonParser jsonParser = new SimpleJsonParser();

    private TextView shareShopText;

    Shop shop;

    CartCountProvider cartCountProvider = new CartCountProvider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set first because findViews looks up every widget in it.
        setContentView(R.layout.activity_my_shop);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        imageLoader = ImageLoader.getInstance(this);

        accountInfo = (AccountInfoResponse.AccountInfo) getIntent().getSerializableExtra("key_account_info");
        // Subscribes onShopInfoChangeResultEvent by name for ShopInfoEvent posts, so edits made on
        // other screens refresh this one; the matching unregister in onDestroy keeps the bus from
        // holding this activity after it closes.
        de.greenrobot.event.EventBus.getDefault().register(this, "onShopInfoChangeResultEvent", EventNames.ShopInfoEvent.class);
        // The four loads run side by side with no order between their callbacks, so each view
        // update must cope with the others not having arrived yet.
        loadShopManageInfo();
        loadOrderStatusCount();
        loadShopInfo();
        loadBusinessInfo();
    }

    @Override
    public void findViews() {
        actionLeftLayout = findViewById(R.id.linear_layout_action_left);
        shopLogoView = (CircleImageView) findViewById(R.id.circle_image_view_shop_logo);
        allOrderLayout = findViewById(R.id.relative_layout_all_order);
        productManageLayout = findViewById(R.id.linear_layout_product_manage);
        addProductLayout = (LinearLayout) findViewById(R.id.linear_layout_add_product);
        shopTitleLayout = (RelativeLayout) findViewById(R.id.relative_layout_shop_title);

        actionBarLayout = (LinearLayout) findViewById(R.id.linear_layout_action_bar);
        shopInfoScrollView = (ScrollView) findViewById(R.id.scroll_view_shop_info);
        shopNameText = (TextView) findViewById(R.id.text_view_shop_name);
        shareShopText = (TextView) findViewById(R.id.text_view_share_shop);

        newOrderAccountText = (TextView) findViewById(R.id.text_view_new_order_account);
        order7DayAccountText = (TextView) findViewById(R.id.text_view_order_7_day_account);
        totalIncomeText = (TextView) findViewById(R.id.text_view_total_income);

        waitForPayAccountText = (TextView) findViewById(R.id.text_vew_order_wait_for_pay_account);
        waitForDeliverAccountText = (TextView) findViewById(R.id.text_vew_order_wait_for_deliver_account);
        balanceAccountsAccountText = (TextView) findViewById(R.id.text_vew_order_balance_accounts_account);
        rightsAccountText = (TextView) findViewById(R.id.text_vew_order_rights_account);

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setListeners() {
        actionLeftLayout.setOnClickListener(this);
        shopLogoView.setOnClickListener(this);
        allOrderLayout.setOnClickListener(this);
        productManageLayout.setOnClickListener(this);
        shareShopText.setOnClickListener(this);
        addProductLayout.setOnClickListener(this);
        shopTitleLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The title bar and the logo fall through to the same action; ids with no case are
        // ignored.
        switch (view.getId()) {
            case R.id.linear_layout_action_left:
                finish();
                break;
            case R.id.relative_layout_shop_title:
            case R.id.circle_image_view_shop_logo:
                openShopInfo();
                break;
            case R.id.text_view_share_shop:
                openShareShop();
                break;
            case R.id.linear_layout_product_manage:
                openProductManage();
                break;
            case R.id.linear_layout_add_product:
                openMainFragment();
                break;
            case R.id.relative_layout_all_order:
                openShopOrder();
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
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Invoked by EventBus for each posted ShopInfoEvent; the event's shop info, null included,
     * goes through the same rendering as a network result.
     */
    public void onShopInfoChangeResultEvent(EventNames.ShopInfoEvent shopInfoEvent) {
        showShopManageInfo(shopInfoEvent.getShopInfo());
    }

    private void openMainFragment() {
        Intent intent = new Intent(MyShopActivity.this, MainActivity.class);
        // Same extra key and value that ProductManageActivity sends from its add button.
        intent.putExtra("key_intent_which_fragment", 1);

        startActivity(intent);
    }

    private void openShareShop() {

        // Sharing needs the shop-manage data, so taps before it loads do nothing; accountInfo and
        // shop are passed even when they are null.
        if (shopManageInfo != null) {

            Intent intent = new Intent(MyShopActivity.this, ShareShopActivity.class);
            intent.putExtra("key_shop_manage_info", shopManageInfo);
            intent.putExtra("key_account_info", accountInfo);
            intent.putExtra("key_shop_info", shop);

            startActivity(intent);
        }
    }

    private void openShopInfo() {

        Intent intent = new Intent(MyShopActivity.this, ShopInfoActivity.class);
        // Unlike sharing, this screen opens even before the shop-manage data arrives, carrying a
        // null extra in that case.
        intent.putExtra("key_shop_manage_info", shopManageInfo);

        startActivity(intent);
    }

    private void openShopOrder() {

        Intent intent = new Intent(MyShopActivity.this, ShopOrderActivity.class);
        intent.putExtra("key_supplier", false);

        startActivity(intent);
    }

    private void openProductManage() {
        startActivity(new Intent(MyShopActivity.this, ProductManageActivity.class));
    }

    /**
     * POSTs the account id as a JSON GetShopManageInfoRequest and hands the reply to
     * MyShopInfoCallback; with no account nothing is sent and no loading indicator is shown.
     */
    private void loadShopManageInfo() {

        Account account = App.getInstance().getAccount();

        if (account != null) {

            showLoading();

            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
            long userId = account.getAccountId();

            GetShopManageInfoRequest getShopManageInfoRequest = new GetShopManageInfoRequest();
            getShopManageInfoRequest.setUserId(userId);
            HttpRequest request = new AppRequest("https://shop.mall.example/manage/shop/queryAgent.html");
            request.setMethod(HttpMethod.Post);
            request.setBody(new JsonRequestBody(getShopManageInfoRequest));
            httpClient.execute(request, new MyShopInfoCallback(this));
        }
    }

    /**
     * Uses the same account guard as loadShopManageInfo, but sends a GET with the id in the
     * shareUserId query parameter; MyShopOrderStatusCallback receives the reply.
     */
    private void loadOrderStatusCount() {

        Account account = App.getInstance().getAccount();

        if (account != null) {

            showLoading();

            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
            long userId = account.getAccountId();

            // %d writes the long id in decimal, so an id of 1024 yields shareUserId=1024.
            HttpRequest request = new AppRequest(String.format("https://trade.mall.example/trade/order/queryOrderNumByStatus.html?shareUserId=%d", userId));
            request.setMethod(HttpMethod.Get);
            httpClient.execute(request, new MyShopOrderStatusCallback(this));
        }
    }

    /**
     * POSTs a BusinessInfoRequest built from the account id; MyShopFortuneCallback receives the
     * reply.
     */
    private void loadBusinessInfo() {
        Account account = App.getInstance().getAccount();
        if (account != null) {
            showLoading();
            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
            HttpRequest request = new AppRequest("https://user.mall.example/manage/user/business/getuserfortune.html");
            request.setMethod(HttpMethod.Post);
            request.setBody(new JsonRequestBody(new BusinessInfoRequest(account.getAccountId())));
            httpClient.execute(request, new MyShopFortuneCallback(this));
        }
    }

    /**
     * A non-null argument replaces the stored copy, while null keeps the previous one and renames
     * it to the nickname. Example: a result with name "" and nickname "Ann" is stored and shown as
     * "Ann". A later null call keeps that object, sets its name to "Ann" again and hides the
     * panels.
     */
    void showShopManageInfo(ShopManageInfo shopManageInfo) {

        int visibility;

        if (shopManageInfo != null) {

            this.shopManageInfo = shopManageInfo;

            imageLoader.DisplayImage(FileNameHelper.appendSuffixBeforeExtension(this.shopManageInfo.getLogoUrl(), "64X64"), shopLogoView, R.drawable.ic_avatar_default, false);

            String shopName = shopManageInfo.getName();

            // A missing or empty shop name falls back to the nickname; with no accountInfo the
            // name is left as it came.
            if (shopName == null || shopName.length() == 0) {

                if (accountInfo != null) {
                    shopName = accountInfo.getNickName();
                }
            }

            // Writing the name back into the object means later readers of shopManageInfo, such as
            // the share and shop-info screens, see the fallback too.
            shopManageInfo.setName(shopName);

            // Concatenating with "" turns each count into text; an int passed straight to setText
            // would be read as a string resource id.
            String shopOrderUnhandledNum = "" + shopManageInfo.getOneDayOrderNum();
            String shopOrderNum = "" + shopManageInfo.getSevenDayOrderNum();

            // 近一天新订单
            newOrderAccountText.setText(shopOrderUnhandledNum);
            // 近7天订单
            order7DayAccountText.setText(shopOrderNum);

        } else {

            if (this.shopManageInfo != null && accountInfo != null) {
                this.shopManageInfo.setName(accountInfo.getNickName());
            }

        }

        // Reads the stored copy, so after a null update the title still shows the earlier shop's
        // name.
        if (this.shopManageInfo != null) {
            shopNameText.setText(this.shopManageInfo.getName());
        }

        // Visibility follows the argument, not the stored copy: a null update hides the action bar
        // and the scroll view even when earlier data exists.
        visibility = shopManageInfo != null ? View.VISIBLE : View.GONE;

        actionBarLayout.setVisibility(visibility);
        shopInfoScrollView.setVisibility(visibility);
    }

    /**
     * orderStatusResponse must be non-null because getData is called on it directly; when its data
     * is null, the four counters keep their previous text.
     */
    void showOrderStatus(QueryOrderStatusResponse orderStatusResponse) {

        QueryOrderStatusResponse.OrderStatusNum orderStatusNum = orderStatusResponse.getData();

        if (orderStatusNum != null) {

            String waitingPayNum = "" + orderStatusNum.getWaitingPayNum();
            String waitingSendNum = "" + orderStatusNum.getWaitingSendNum();
            String settledNum = "" + orderStatusNum.getSettledNum();
            String returningNum = "" + orderStatusNum.getReturnNum();

            // 待付款
            waitForPayAccountText.setText(waitingPayNum);

            // 待发货
            waitForDeliverAccountText.setText(waitingSendNum);

            // 待结算
            balanceAccountsAccountText.setText(settledNum);

            // 维权
            rightsAccountText.setText(returningNum);
        }
    }

    /**
     * GETs the shop record by userId and passes it to MyShopInfoCallback2; unlike the other three
     * loads, it does not call showLoading.
     */
    private void loadShopInfo() {

        Account account = App.getInstance().getAccount();

        if (account != null) {

            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
            long userId = account.getAccountId();

            String url = String.format("https://shop.mall.example/front/shop/query.html?userId=%d", userId);
            HttpRequest request = new AppRequest(url);
            request.setMethod(HttpMethod.Get);
            httpClient.execute(request, new MyShopInfoCallback2(this));
        }
    }
}
