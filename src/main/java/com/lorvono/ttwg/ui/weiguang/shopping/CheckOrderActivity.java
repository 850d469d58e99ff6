/*
 * Checkout screen. It shows the carts passed in the intent and loads the user's addresses. Once an
 * address is applied, it submits the cart to the trade server, creates the order from the priced
 * supplier groups, and opens payment. State is shared through fields: addressId is set by
 * fillAddress, applyAddress or clearAddress, submitCartRequest and submitCartResponse hold the
 * latest cart submission, and shopCarts is the working item list. Address changes arrive either as
 * a ManageAddressActivity result or as an EventBus AddressEvent, and both go through applyAddress
 * or clearAddress. Items with stock problems are listed in InventoryProblemPopup. Removing them
 * resubmits the remaining cart, or opens the empty screen when nothing is left.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.common.CartItem;
import com.lorvono.ttwg.bean.common.OrderInfo;
import com.lorvono.ttwg.bean.common.ShopCart;
import com.lorvono.ttwg.bean.common.Supplier;
import com.lorvono.ttwg.bean.request.ConfirmOrder;
import com.lorvono.ttwg.bean.request.PayRequest;
import com.lorvono.ttwg.bean.request.QueryAddress;
import com.lorvono.ttwg.bean.request.SubmitCartItem;
import com.lorvono.ttwg.bean.request.SubmitCartRequest;
import com.lorvono.ttwg.bean.request.SubmitOrderRequest;
import com.lorvono.ttwg.bean.response.AddressListResponse;
import com.lorvono.ttwg.bean.response.CartOrderResponse;
import com.lorvono.ttwg.bean.response.SubmitCartResponse;
import com.lorvono.ttwg.bean.response.SubmitOrderResponse;
import com.lorvono.ttwg.core.EventNames;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.core.data.AddressManager;
import com.lorvono.ttwg.core.cart.CartCountProvider;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.pay.AllPayActivity;
import com.qlq.ly.R;

import java.util.ArrayList;

public class CheckOrderActivity extends BaseActivity implements View.OnClickListener, InventoryProblemPopup.InventoryProblemListener {

    private final static int REQUEST_CODE_LOGIN = 10086;

    private final static int REQUEST_CODE_SELECT_ADDRESS = 1528;
    private final static int REQUEST_CODE_PAY = 1539;
    /**
     * A result code, not a request code. onActivityResult compares resultCode against it to clear
     * the address.
     */
    private final static int RESULT_NO_ADDRESS = 1540;
    private final static int REQUEST_CODE_ADD_ADDRESS = 1549;
    /**
     * Marks that no address is chosen. submitOrder refuses to build an order while addressId
     * equals it.
     */
    private final static int NO_ADDRESS_ID = -1;
    /**
     * Sent under key_address_manage_type_from when the address screen is opened for a result.
     */
    private final static int ADDRESS_MANAGE_TYPE_SELECT = 1;


    public final static int ORDER_TYPE_BUY_NOW = 1;
    public final static int ORDER_TYPE_NORMAL = 2;


    private RelativeLayout defaultAddressLayout;
    private TextView consigneeNameView;
    private TextView phoneView;
    private TextView addressView;

    private CheckoutOrderView orderView;

    private TextView totalPriceView;
    private Button submitButton;

    private View noAddressLayout;
    private View hasAddressLayout;

    boolean buyNow;
    ArrayList<ShopCart> shopCarts = new ArrayList<>();

    private long addressId; //收货地址id

    AddressManager addressManager;
    CartCountProvider cartManager;

    /**
     * The latest cart submission result. checkInventory, fillOrderSummary, submitOrder and goToPay
     * all dereference its data, so they must only run after it has been stored.
     */
    SubmitCartResponse submitCartResponse;
    /**
     * Kept so that submitOrder can reuse the buyer id it was built with.
     */
    private SubmitCartRequest submitCartRequest;
    private PayRequest payRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutWithOption(R.layout.activity_check_order, false);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        super.initData();

        // EventBus looks up the subscriber method by the name given here. Renaming onAddressChange
        // would stop deliveries without an error. onDestroy unregisters it.
        de.greenrobot.event.EventBus.getDefault().register(this, "onAddressChange", EventNames.AddressEvent.class);

        addressManager = new AddressManager();
        cartManager = new CartCountProvider();
    }

    @Override
    public void initViews() {
        defaultAddressLayout = (RelativeLayout) findViewById(R.id.relative_layout_default_address);
        consigneeNameView = (TextView) findViewById(R.id.text_view_consignee_name);
        phoneView = (TextView) findViewById(R.id.edit_text_phone);
        addressView = (TextView) findViewById(R.id.text_view_address);
        orderView = (CheckoutOrderView) findViewById(R.id.checkout_order_view);
        totalPriceView = (TextView) findViewById(R.id.text_view_total_price);
        submitButton = (Button) findViewById(R.id.button_submit_order);

        noAddressLayout = findViewById(R.id.relative_layout_no_address);
        hasAddressLayout = findViewById(R.id.relative_layout_has_address);

    }

    @Override
    public void initTitle() {
        titleBar.setTitle(R.string.title_check_order);
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_f3f3f3));

        // Submit starts disabled. No code in this class calls setSubmitEnabled(true), so it is
        // re-enabled only from outside.
        setSubmitEnabled(false);
        // The carts are loaded synchronously before the address request starts, so shopCarts is
        // already filled whenever an applied address triggers submitCart.
        loadShopCarts();
        loadAddressList();
    }

    @Override
    public void initListeners() {
        titleBar.setLeftActionClickListener(new CheckOrderBackClickListener(this));

        defaultAddressLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_layout_default_address:
                openAddressManage();
                break;
            case R.id.button_submit_order:
                submitOrder();
                break;
        }
    }

    /**
     * Posts the account id to the address list endpoint, and GetAddressCallback receives the
     * reply. Without an account it only shows a toast. clearAddress also calls it to fetch
     * addresses again.
     */
    private void loadAddressList() {
        Account account = App.getInstance().getAccount();
        if (account == null) {
            ToastUtils.showToastRes(this, R.string.toast_no_address);
        } else {
            showLoading();

            com.lorvono.ttwg.lithttp.core.http.client.HttpClient httpClient = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this));
            com.lorvono.ttwg.lithttp.core.http.request.HttpRequest httpRequest = new AppRequest("http://user.mall.example/manage/user/address/getaddrlist.html");
            httpRequest.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);

            QueryAddress queryAddress = new QueryAddress(account.getAccountId());
            com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody jsonBody = new com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody(queryAddress);
            httpRequest.setBody(jsonBody);

            httpClient.execute(httpRequest, new GetAddressCallback(this));
        }
    }

    /**
     * Switches between the two address layouts. Losing the address also disables submit and warns
     * the user. Gaining one leaves submit as it was.
     */
    final void showAddressState(boolean hasAddress) {
        if (hasAddress) {
            hasAddressLayout.setVisibility(View.VISIBLE);
            noAddressLayout.setVisibility(View.GONE);
        } else {
            noAddressLayout.setVisibility(View.VISIBLE);
            hasAddressLayout.setVisibility(View.GONE);

            setSubmitEnabled(false);
            ToastUtils.showToastRes(this, R.string.toast_no_address_submit_order);
        }
    }

    /**
     * Fills the views from an address without changing layouts or submitting the cart, which is
     * where it differs from applyAddress. Null parts become empty strings so that "null" never
     * appears in the text.
     */
    void fillAddress(AddressListResponse.Data.Address address) {
        String consigneeName = address.getPerson();
        String phone = address.getMobileNum();
        if (consigneeName == null) {
            consigneeName = "";
        }
        consigneeNameView.setText(consigneeName);
        if (phone == null) {
            phone = "";
        }
        phoneView.setText(phone);

        String province = address.getProvince();
        String city = address.getCity();
        String county = address.getTown();
        String detailAddress = address.getDetail();
        if (province == null) {
            province = "";
        }
        if (city == null) {
            city = "";
        }
        if (county == null) {
            county = "";
        }
        if (detailAddress == null) {
            detailAddress = "";
        }
        StringBuilder sb = new StringBuilder();
        // The parts are joined with no separator. For example, province P, city C, county T and
        // detail 5 Road give PCT5 Road.
        sb.append(province).append(city).append(county).append(detailAddress);
        String addressStr = sb.toString();
        addressView.setText(addressStr);
        addressId = address.getAddrId();
    }

    private void openAddressManage() {
        Intent intent = new Intent(this, ManageAddressActivity.class);
        intent.putExtra("key_address_manage_type_from", ADDRESS_MANAGE_TYPE_SELECT);
        startActivityForResult(intent, REQUEST_CODE_SELECT_ADDRESS);
    }


    /**
     * Shows the address, records its id and resubmits the cart right away so the pricing reflects
     * the new address. Person and phone are set without null defaults, since setText accepts null.
     */
    private void applyAddress(AddressListResponse.Data.Address address) {
        showAddressState(true);
        consigneeNameView.setText(address.getPerson());
        phoneView.setText(address.getMobileNum());
        addressView.setText((address.getProvince() == null ? "" : address.getProvince())
                + (address.getCity() == null ? "" : address.getCity())
                + (address.getTown() == null ? "" : address.getTown())
                + (address.getDetail() == null ? "" : address.getDetail()));
        addressId = address.getAddrId();
        submitCart();
    }

    /**
     * Sets addressId to NO_ADDRESS_ID so submitOrder refuses, fills the views with the empty
     * marker, then requests the address list again.
     */
    private void clearAddress() {
        showAddressState(false);
        consigneeNameView.setText(R.string.data_empty);
        phoneView.setText(R.string.data_empty);
        addressView.setText(R.string.data_empty);
        addressId = NO_ADDRESS_ID;
        loadAddressList();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the select-address request are handled. An OK result without data falls
        // through and is ignored.
        if (requestCode == REQUEST_CODE_SELECT_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            //选择地址
            AddressListResponse.Data.Address address = (AddressListResponse.Data.Address) data.getSerializableExtra("key_address");
            applyAddress(address);
        } else if (requestCode == REQUEST_CODE_SELECT_ADDRESS && resultCode == RESULT_NO_ADDRESS) {
            clearAddress();
        }
    }

    /**
     * Delivered by EventBus for AddressEvent. A null address is treated as no address left and
     * clears the screen.
     */
    public void onAddressChange(EventNames.AddressEvent event) {
        AddressListResponse.Data.Address defaultAddress = event.getAddress();
        if (defaultAddress == null) {
            clearAddress();
        } else {
            applyAddress(defaultAddress);
        }
    }

    /**
     * Replaces shopCarts with the intent's carts and shows them. Without extras, the view is given
     * an empty list.
     */
    private void loadShopCarts() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            buyNow = bundle.getBoolean("key_is_buy_now");
            ArrayList<ShopCart> carts = (ArrayList<ShopCart>) bundle.getSerializable("key_shop_cart");
            shopCarts.clear();
            shopCarts.addAll(carts);
        }
        orderView.setData(shopCarts);
    }

    /**
     * Flattens every item of every shop cart into one list, so two carts with 2 and 3 items give 5
     * entries. Each entry carries item id, quantity, user id and sku id. The request is kept in
     * submitCartRequest, and SubmitCartCallback receives the reply.
     */
    final void submitCart() {
        Account account = App.getInstance().getAccount();
        if (account == null) {
            ToastUtils.showToastRes(this, R.string.toast_no_login_2_submit_cart);
        } else {
            showLoading();
            submitCartRequest = new SubmitCartRequest();

            ArrayList<SubmitCartItem> submitCartItems = new ArrayList<>();
            for (ShopCart cart : shopCarts) {
                java.util.List<CartItem> items = cart.getCartItemList();
                for (CartItem cartItem : items) {
                    SubmitCartItem item = new SubmitCartItem();
                    item.setItemId(cartItem.getItemId());
                    item.setSkuNum(cartItem.getNumber());
                    item.setItemUserId(cartItem.getUserId());
                    item.setSkuId(cartItem.getSkuId());
                    submitCartItems.add(item);
                }
            }

            submitCartRequest.setBuyerId(account.getAccountId());
            // addressId is sent as it stands. Both callers of applyAddress set it before this
            // runs.
            submitCartRequest.setAddressId(addressId);
            submitCartRequest.setShopingcartItemList(submitCartItems);

            com.lorvono.ttwg.lithttp.core.http.client.HttpClient httpClient = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this));
            com.lorvono.ttwg.lithttp.core.http.request.HttpRequest httpRequest = new AppRequest("http://trade.mall.example/trade/order/submitShopingCartInfo.html");
            httpRequest.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);
            com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody jsonRequestBody = new com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody(submitCartRequest);
            httpRequest.setBody(jsonRequestBody);
            httpClient.execute(httpRequest, new SubmitCartCallback(this));
        }
    }


    /**
     * Compares shopCarts with the submitted order through cartManager. Any problem items open a
     * popup anchored to the bottom of the content view, with this activity as its listener, and
     * the method returns false. It returns true only when no problems are found.
     */
    final boolean checkInventory() {
        boolean check = false;

        //提交结果
        CartOrderResponse cartOrder = submitCartResponse.getData();

        //找出不正常的库存信息
        ArrayList<CartItem> problems = cartManager.findProblemItems(shopCarts, cartOrder);

        if (problems != null && problems.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View content = inflater.inflate(R.layout.layout_window_inventory_problem_product, null);
            InventoryProblemPopup popup = new InventoryProblemPopup(this, content);
            popup.showProblemItems(problems);
            popup.setAnimationStyle(R.style.popup_window_anim_style_from_bottom_2_top);
            popup.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
            popup.setProblemListener(this);
        } else {
            check = true;
        }
        return check;
    }

    /**
     * Passes the priced order to the order view and shows the pay total, formatted by
     * PriceFormatter, inside the text_price string.
     */
    final void fillOrderSummary() {
        CartOrderResponse cartOrderResponse = submitCartResponse.getData();
        orderView.setCartOrder(cartOrderResponse);
        String totalPrice = PriceFormatter.format(cartOrderResponse.getAmountPayTotal());
        totalPriceView.setText(getString(R.string.text_price, totalPrice));
    }

    /**
     * Requires login and an address other than NO_ADDRESS_ID, and relies on submitCartResponse
     * being present. Supplier i is paired with order info i from the order view. The order view
     * list must therefore be in supplier order and hold at least as many entries as there are
     * suppliers. Null entries on either side are skipped, leaving that supplier unchanged.
     */
    private void submitOrder() {
        Account account = App.getInstance().getAccount();
        if (account == null) {
            ToastUtils.showToastRes(this, R.string.toast_no_login_2_submit_order);
        } else if (addressId == NO_ADDRESS_ID) {
            ToastUtils.showToastRes(this, R.string.toast_address_null);
        } else {
            showLoading();
            SubmitOrderRequest order = new SubmitOrderRequest();
            ConfirmOrder confirmOrder = new ConfirmOrder();
            confirmOrder.setAddressId(addressId);
            ArrayList<Supplier> supplierList = submitCartResponse.getData().getSupplierList();
            int count = supplierList.size();
            ArrayList<OrderInfo> orderInfoList = orderView.getOrderInfoList();

            for (int i = 0; i < count; i++) {
                Supplier supplier = supplierList.get(i);
                OrderInfo orderInfo = orderInfoList.get(i);
                if (supplier != null && orderInfo != null) {
                    String msg2Seller = orderInfo.getMsg2Seller();
                    supplier.setMessage2seller(msg2Seller);
                    boolean isNeedInvoice = orderInfo.isNeedInvoice();
                    // isInvoice is 1 when an invoice is wanted, together with its title, and 2
                    // otherwise.
                    if (isNeedInvoice) {
                        supplier.setIsInvoice(1);
                        String invoiceTitle = orderInfo.getInvoiceTitle();
                        supplier.setInvoiceTitle(invoiceTitle);
                    } else {
                        supplier.setIsInvoice(2);
                    }
                }
            }

            confirmOrder.setSupplierList(supplierList);
            // The buyer id comes from the last cart request, not from the account read above.
            order.setBuyerId(submitCartRequest.getBuyerId());
            order.setConfirmorderbo(confirmOrder);

            com.lorvono.ttwg.lithttp.core.http.client.HttpClient httpClient = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this));
            com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest("http://trade.mall.example/trade/order/createShoppingOrder.html");
            request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);
            com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody jsonRequestBody = new com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody(order);
            request.setBody(jsonRequestBody);
            httpClient.execute(request, new SubmitOrderCallback(this));
        }
    }

    /**
     * The pay amount is the total from the cart submission and is not recomputed. The order ids
     * come from the order response. The activity finishes so that going back from payment does not
     * return to checkout.
     */
    void goToPay(SubmitOrderResponse submitOrderResponse) {
        CartOrderResponse cartOrderResponse = submitCartResponse.getData();
        payRequest = new PayRequest();
        payRequest.setOrderIds(submitOrderResponse.getData());
        payRequest.setPayAmount(cartOrderResponse.getAmountPayTotal());
        payRequest.setBody(getString(R.string.text_order_body));
        Intent intent = new Intent(this, AllPayActivity.class);
        intent.putExtra("key_pay_request", payRequest);
        startActivity(intent);
        finish();
    }

    /**
     * Sets clickable and enabled together and swaps the background between red and gray to match.
     */
    final void setSubmitEnabled(boolean enabled) {
        submitButton.setClickable(enabled);
        submitButton.setEnabled(enabled);
        int colorId = enabled ? R.color.color_red : R.color.color_gray;
        submitButton.setBackgroundColor(getResources().getColor(colorId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData so EventBus stops delivering to a destroyed
        // activity.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onProductsRemoved(ArrayList<CartItem> removedItems) {
        ArrayList<ShopCart> remainingProducts = cartManager.removeItems(shopCarts, removedItems);
        shopCarts.clear();
        shopCarts.addAll(remainingProducts);
        orderView.setData(shopCarts);
        if (shopCarts.size() == 0) {
            Intent intent = new Intent(this, CheckOrderEmptyActivity.class);
            startActivity(intent);
            finish();
        } else {
            submitCart();
        }
    }

}
