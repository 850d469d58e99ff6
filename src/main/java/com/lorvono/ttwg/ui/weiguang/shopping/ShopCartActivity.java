/*
 * Shopping cart screen built from the locally stored cart. Each stored shop becomes a group of its
 * cart items in an expandable list, with every group expanded. ShopCartAdapter reports back
 * through four callbacks: changes to the totals and chosen count, the select-all state, the cart
 * becoming empty, and item taps that open the product page. Checkout needs a logged-in account and
 * at least one chosen item; without login it launches login and can resume checkout when the
 * result comes back. On destroy, chosen flags are cleared and saved, and a RefreshEvent from order
 * submission closes the screen.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.core.cart.CartCountProvider;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.CartItem;
import com.lorvono.ttwg.bean.common.CartShop;
import com.lorvono.ttwg.bean.common.ShopCart;
import com.lorvono.ttwg.core.EventNames.RefreshEvent;
import com.lorvono.ttwg.core.account.LoginLauncher;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.weiguang.product.ProductActivity;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

public class ShopCartActivity extends BaseActivity implements View.OnClickListener,
        ShopCartAdapter.ItemClickCallback, ShopCartAdapter.EmptyCartCallback,
        ShopCartAdapter.PriceChangedCallback, ShopCartAdapter.CheckAllCallback {

    private RelativeLayout noLoginLayout;
    private TextView warmPromptView;
    private Button loginButton;
    CheckBox selectAllCheckBox;
    private View emptyDivider;
    private LinearLayout emptyCartLayout;
    private Button startShoppingButton;
    private ExpandableListView shopCartListView;
    ShopCartAdapter cartAdapter;
    private Button balanceButton;
    private int chosenCount;
    private CartCountProvider productConverter;
    private RelativeLayout actionLayout;
    private TextView totalPriceView;
    private TextView totalSaveView;
    ArrayList<ShopCart> shopCarts = new ArrayList<>();
    private boolean emptyCart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_shop_cart);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        productConverter = new CartCountProvider();
        // onOrderSubmit is registered by its name for RefreshEvent, so renaming that method breaks
        // the subscription without a compile error.
        de.greenrobot.event.EventBus.getDefault().register(this, "onOrderSubmit", RefreshEvent.class);
        // Fills shopCarts, which setupCartList later hands to the adapter.
        loadCartData();
    }

    private void loadCartData() {
        List<CartShop> cartShops = productConverter.getCartShops();
        // A null or empty shop list only sets emptyCart; shopCarts stays empty and the empty
        // layout is shown.
        if (cartShops == null || cartShops.size() == 0) {
            emptyCart = true;

        } else {
            emptyCart = false;
            // Items are fetched per shop by the shop's user id and appended to shopCarts, so this
            // must run only once per list.
            for (CartShop cartShop : cartShops) {
                ShopCart shopCart = new ShopCart();
                shopCart.setCartShop(cartShop);
                shopCart.setCartItemList(productConverter.getCartItems(cartShop.getUserId()));
                shopCarts.add(shopCart);
            }
        }
    }

    @Override
    public void findViews() {
        noLoginLayout = (RelativeLayout) findViewById(R.id.relative_layout_no_login);
        warmPromptView = (TextView) findViewById(R.id.text_view_warm_prompt);
        loginButton = (Button) findViewById(R.id.button_login);
        emptyDivider = findViewById(R.id.view);
        emptyCartLayout = (LinearLayout) findViewById(R.id.linear_layout_empty_cart);
        startShoppingButton = (Button) findViewById(R.id.button_start_shopping);
        shopCartListView = (ExpandableListView) findViewById(R.id.list_view_shop_cart);
        selectAllCheckBox = (CheckBox) findViewById(R.id.check_box_all);
        balanceButton = (Button) findViewById(R.id.button_balance);
        actionLayout = (RelativeLayout) findViewById(R.id.relative_layout_action);
        totalPriceView = (TextView) findViewById(R.id.text_view_total_price);
        totalSaveView = (TextView) findViewById(R.id.text_view_total_save);
    }

    @Override
    public void initViews() {
        titleBar.setTitle(R.string.title_shop_cart);
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_f3f3f3));

        // Totals show the zero price and a count of 0 until the adapter reports a price change.
        totalPriceView.setText(getString(R.string.text_total_price, getString(R.string.price_0)));
        totalSaveView.setText(getString(R.string.text_total_save, getString(R.string.price_0)));
        balanceButton.setText(getString(R.string.button_balance, 0));

        updateLoginView();
        updateEmptyView();

        setupCartList();
    }

    private void setupCartList() {
        cartAdapter = new ShopCartAdapter(this, shopCarts);
        shopCartListView.setAdapter(cartAdapter);
        // Every group is expanded, so items show without tapping a shop header.
        for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
            shopCartListView.expandGroup(i);
        }
    }

    private void updateLoginView() {
        if (App.getInstance().getAccount() != null) {
            noLoginLayout.setVisibility(View.GONE);
        } else {
            noLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateEmptyView() {
        // The no-login prompt differs between an empty and a full cart; the divider is hidden in
        // both cases.
        if (emptyCart) {
            emptyDivider.setVisibility(View.GONE);
            emptyCartLayout.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.GONE);
            SpannableStringBuilder style = new SpannableStringBuilder(getResources()
                    .getString(R.string.text_warm_prompt_no_login_empty_cart));
            // The first three characters of the empty-cart prompt are drawn red; the end of the
            // span is inclusive, so text inserted right after them would also turn red.
            style.setSpan(new ForegroundColorSpan(Color.RED), 0, 3,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            warmPromptView.setText(style);
        } else {
            emptyDivider.setVisibility(View.GONE);
            emptyCartLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.VISIBLE);
            warmPromptView.setText(R.string.text_warm_prompt_no_login_full_cart);
        }
    }

    @Override
    public void setListeners() {
        titleBar.setLeftActionClickListener(new ShopCartBackListener(this));
        startShoppingButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        balanceButton.setOnClickListener(this);

        selectAllCheckBox.setOnClickListener(new ShopCartSelectAllListener(this));
        // cartAdapter is created in initViews, so these registrations need initViews to have run
        // first.
        cartAdapter.setCheckAllListener(this);
        cartAdapter.setEmptyListener(this);
        cartAdapter.setPriceListener(this);
        cartAdapter.setItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_start_shopping:
                openMainPage();
                break;
            case R.id.button_login:
                openLogin();
                break;
            case R.id.button_balance:
                goToCheckout();
                break;
        }
    }

    private void openMainPage() {

        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.putExtra("key_intent_which_fragment", 0);
        startActivity(mainIntent);
        finish();
    }

    private void openLogin() {
        LoginLauncher.launch(this, 1, 1);
    }

    private void goToCheckout() {
        // Without an account, login is launched with 2 as its last argument; onActivityResult
        // retries checkout when the result carries from-type 2.
        if (App.getInstance().getAccount() == null) {
            LoginLauncher.launch(this, 1, 2);
        } else {
            // chosenCount comes from the last onPriceChanged call; 0 means nothing is chosen.
            if (chosenCount == 0) {
                ToastUtils.showToastRes(this, R.string.toast_no_good_choose);
            } else {
                Intent balanceIntent = new Intent(this, CheckOrderActivity.class);
                Bundle carts = new Bundle();
                // Only the carts the adapter reports as checked go to CheckOrderActivity, as one
                // serializable extra.
                carts.putSerializable("key_shop_cart", cartAdapter.getCheckedCarts());
                balanceIntent.putExtras(carts);
                startActivity(balanceIntent);
            }
        }
    }

    @Override
    public void onCheckAll(boolean checked) {
        selectAllCheckBox.setChecked(checked);
    }

    final void setGroupChecked(int groupPosition, boolean isChecked) {
        // Sets every child of one shop group to the same checked state through the adapter, one
        // item at a time; groupPosition must be a valid index into shopCarts.
        int groupCount = shopCarts.get(groupPosition).getCartItemList().size();
        for (int i = 0; i < groupCount; i++) {
            cartAdapter.setChildChecked(groupPosition, i, isChecked);

        }
    }

    @Override
    public void onEmpty() {
        emptyCart = true;
        updateEmptyView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Chosen flags are cleared before unregistering so they do not carry over to the next
        // visit; only items that were chosen are saved.
        clearChosenItems();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    private void clearChosenItems() {
        int shopCount = shopCarts.size();
        for (int i = 0; i < shopCount; i++) {

            for (CartItem cartItem : shopCarts.get(i).getCartItemList()) {
                if (cartItem.isChosen()) {
                    cartItem.setIsChosen(false);
                    cartItem.save();
                }
            }
        }
    }

    @Override
    public void onPriceChanged(int totalPrice, int totalSavePrice, int totalCount) {
        totalPriceView.setText(getString(R.string.text_total_price, PriceFormatter.format(totalPrice)));
        // The saving shown is totalSavePrice minus totalPrice; for example, 1500 and 1200 give 300
        // before formatting.
        totalSaveView.setText(getString(R.string.text_total_save,
                PriceFormatter.format(totalSavePrice - totalPrice)));
        balanceButton.setText(getString(R.string.button_balance, totalCount));
        // Stored for the empty-selection check in goToCheckout.
        chosenCount = totalCount;
    }

    public void onOrderSubmit(RefreshEvent event) {
        finish();
    }

    @Override
    public void onItemClick(int groupPosition, int childPosition) {
        // The tapped child is looked up in shopCarts, so the adapter's positions must follow this
        // list's order.
        CartItem item = (CartItem) shopCarts.get(groupPosition).getCartItemList().get(childPosition);

        Intent i = new Intent(this, ProductActivity.class);
        i.putExtra("key_product", productConverter.convert(item));
        startActivity(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both login launches in this class pass 1 as their second argument.
        if (requestCode == 1) {
            // 注册或者登陆成功
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // From-type 1 only refreshes the login banner; 2 refreshes it and continues
                    // checkout. Missing data or any other type does nothing.
                    int formType = data.getIntExtra("key_login_type_from_type", 0);
                    switch (formType) {
                        case 1:
                            updateLoginView();
                            break;
                        case 2:
                            updateLoginView();
                            goToCheckout();
                            break;
                    }
                }

            }
        }
    }
}
