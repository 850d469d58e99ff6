package com.lorvono.ttwg.ui.weiguang.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.common.CartItem;
import com.lorvono.ttwg.bean.common.CartShop;
import com.lorvono.ttwg.core.social.LocalDataQuery;
import com.lorvono.ttwg.ui.pay.AllPayActivity;
import com.lorvono.ttwg.ui.weiguang.view.citypick.CityPicker;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The cart, checkout, delivery addresses and a supplier's shop, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingScreensTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() throws Exception {
        shop.server.data.getJSONObject("sessions").put("t1", 1001);
        Account account = new Account();
        account.setAccountId(1001);
        account.setCookie("session=t1");
        App.getInstance().setAccount(account);
    }

    /** Puts a product's first SKU in the local cart as the product page does, from the stand-in's rows. */
    private void addToCart(long itemId, int number) throws Exception {
        JSONObject product = shop.server.find("products", "itemId", itemId);
        JSONObject sku = shop.server.find("skus", "itemId", itemId);
        JSONObject seller = shop.server.find("shops", "shopId", product.getLong("shopId"));
        if (LocalDataQuery.getCartShopByUserId(seller.getLong("userId")) == null) {
            CartShop cartShop = new CartShop();
            cartShop.setUserId(seller.getLong("userId"));
            cartShop.setShopName(seller.getString("shopName"));
            cartShop.save();
        }
        CartItem item = new CartItem();
        item.setUserId(seller.getLong("userId"));
        item.setItemId(itemId);
        item.setSkuId(sku.getLong("skuId"));
        item.setItemName(product.getString("title"));
        item.setPicUrl(product.getString("pictureUrl"));
        item.setCurrentPrice(sku.getInt("priceCent"));
        item.setOriginalPrice(product.getInt("marketPrice"));
        item.setNumber(number);
        JSONObject detail = shop.server.find("itemDetails", "itemId", itemId);
        if (detail != null) {
            item.setSkuName(detail.getString("skuNames"));
            item.setSkuValue(sku.getString("names"));
        }
        item.save();
    }

    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The row of the list (or other view group) that shows the text; a list is scrolled to it. */
    private static ViewGroup row(Activity activity, ViewGroup list, String text) {
        int positions = list instanceof ListView ? ((ListView) list).getCount() : 1;
        for (int position = 0; position < positions; position++) {
            if (list instanceof ListView) {
                ((ListView) list).setSelection(position);
            }
            Screens.visibleTexts(activity);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    return (ViewGroup) list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static ViewGroup row(Activity activity, int listId, String text) {
        return row(activity, (ViewGroup) activity.findViewById(listId), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Turns a wheel of the region picker to the name, as a swipe does. */
    private static void turn(CityPicker regions, int wheel, String name) {
        NumberPicker picker = (NumberPicker) regions.getChildAt(wheel);
        int value = List.of(picker.getDisplayedValues()).indexOf(name);
        picker.setValue(value);
        regions.onValueChange(picker, 0, value);
    }

    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.text_view_confirm).performClick();
    }

    /** Opens the cart, ticks everything and goes on to the checkout. */
    private Activity checkoutOfWholeCart() throws Exception {
        Activity cart = Screens.launch(intent(ShopCartActivity.class));
        cart.findViewById(R.id.check_box_all).performClick();
        cart.findViewById(R.id.button_balance).performClick();
        Activity checkout = Screens.follow(cart, Duration.ofSeconds(2));
        assertTrue(checkout instanceof CheckOrderActivity);
        return checkout;
    }

    @Test
    public void cartGroupsByShopTotalsTheTickedLinesChangesQuantitiesDeletesAndGoesToCheckout() throws Exception {
        addToCart(3001, 2);
        addToCart(3002, 1);
        addToCart(3004, 1);
        Activity cart = Screens.launch(intent(ShopCartActivity.class));
        List<String> texts = Screens.visibleTexts(cart);
        assertTrue(texts.containsAll(List.of("Green Farm", "Tea House", "Red apples 1kg", "Green tea 250g")));

        cart.findViewById(R.id.button_balance).performClick();
        assertEquals("Please choose the products to buy", ShadowToast.getTextOfLatestToast());

        row(cart, R.id.list_view_shop_cart, "Tea House").findViewById(R.id.check_box_shop_name).performClick();
        assertEquals("Total: ¥45.00", text(cart, R.id.text_view_total_price));
        row(cart, R.id.list_view_shop_cart, "Green tea 250g").findViewById(R.id.text_view_plus).performClick();
        assertEquals("Total: ¥90.00", text(cart, R.id.text_view_total_price));
        assertEquals(2, LocalDataQuery.getCartItemBySku(3004, 30041).getNumber());

        cart.findViewById(R.id.check_box_all).performClick();
        assertEquals("Total: ¥126.00", text(cart, R.id.text_view_total_price));
        assertEquals("Check out (3)", text(cart, R.id.button_balance));

        assertEquals("Size:Small,Grade:First", text(row(cart, R.id.list_view_shop_cart, "Red apples 1kg"), R.id.text_view_sku));
        // Deleting the line above keeps the next one ticked, and its row (the deleted one's, reused) shows no SKU.
        row(cart, R.id.list_view_shop_cart, "Red apples 1kg").findViewById(R.id.relative_layout_delete).performClick();
        confirmDialog();
        assertNull(LocalDataQuery.getCartItemBySku(3001, 30011));
        assertEquals("Total: ¥101.00", text(cart, R.id.text_view_total_price));
        assertEquals("Check out (2)", text(cart, R.id.button_balance));
        ViewGroup greenApples = row(cart, R.id.list_view_shop_cart, "Green apples 1kg");
        assertTrue(((CheckBox) greenApples.findViewById(R.id.check_box_good)).isChecked());
        assertEquals("", text(greenApples, R.id.text_view_sku));

        cart.findViewById(R.id.button_balance).performClick();
        assertTrue(Screens.follow(cart, Duration.ofSeconds(1)) instanceof CheckOrderActivity);
    }

    @Test
    public void checkoutShowsTheDefaultAddressAndStoredTotalsAndSubmittingCreatesOrdersAndEmptiesTheCart() throws Exception {
        addToCart(3001, 2);
        addToCart(3004, 1);
        Activity checkout = checkoutOfWholeCart();
        Looper2.runUntil(() -> checkout.findViewById(R.id.button_submit_order).isEnabled());
        List<String> texts = Screens.visibleTexts(checkout);
        assertTrue(texts.containsAll(List.of("Ann Lee", "河北省石家庄市长安区8 Garden Road", "Tea House", "Green tea 250g")));
        assertEquals("¥70.00", text(checkout, R.id.text_view_total_price));

        ViewGroup shops = (ViewGroup) ((ViewGroup) checkout.findViewById(R.id.checkout_order_view)).getChildAt(0);
        ((EditText) row(checkout, shops, "Tea House").findViewById(R.id.edit_text_message_2_seller)).setText("No sugar");
        int before = shop.server.table("orders").length();
        checkout.findViewById(R.id.button_submit_order).performClick();
        Activity pay = Screens.follow(checkout, Duration.ofSeconds(2));
        assertTrue(pay instanceof AllPayActivity);
        JSONObject teaOrder = shop.server.table("orders").getJSONObject(before);
        assertEquals(5002, teaOrder.getLong("shopId"));
        assertEquals(4500, teaOrder.getLong("payTotal"));
        assertEquals("No sugar", teaOrder.getString("message"));
        assertEquals(2500, shop.server.table("orders").getJSONObject(before + 1).getLong("payTotal"));
        assertEquals(1001, teaOrder.getLong("userId"));
        assertEquals(18, shop.server.find("skus", "skuId", 30011).getInt("stock"));
        assertTrue(LocalDataQuery.getAllCartItems().isEmpty());
    }

    @Test
    public void tooLittleStockShowsTheProblemLinesWhichCanBeLeftOutOrEmptyTheOrder() throws Exception {
        addToCart(3001, 2);
        addToCart(3004, 1);
        shop.server.find("skus", "skuId", 30041).put("stock", 0);
        Activity checkout = checkoutOfWholeCart();
        Looper2.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("1 products are short of stock", ((TextView) popup.findViewById(R.id.text_view_title_inventory)).getText().toString());
        assertEquals(1, ((ListView) popup.findViewById(R.id.list_view_product)).getAdapter().getCount());
        popup.findViewById(R.id.text_view_cancel_product).performClick();
        Looper2.runUntil(() -> checkout.findViewById(R.id.button_submit_order).isEnabled());
        assertEquals("¥25.00", text(checkout, R.id.text_view_total_price));

        shop.server.find("skus", "skuId", 30011).put("stock", 1);
        checkout.finish();
        Activity again = checkoutOfWholeCart();
        Looper2.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.text_view_cancel_product).performClick();
        assertTrue(Screens.follow(again, Duration.ofSeconds(1)) instanceof CheckOrderEmptyActivity);
    }

    @Test
    public void addressesAreListedAddedEditedDeletedAndChosenAsDefault() throws Exception {
        ManageAddressActivity manage = (ManageAddressActivity) Screens.launch(intent(ManageAddressActivity.class));
        Looper2.runUntil(() -> manage.addresses.size() == 2);
        assertTrue(Screens.visibleTexts(manage).containsAll(List.of("Ann Lee", "Ann at work")));

        manage.findViewById(R.id.linear_layout_add_address).performClick();
        Intent addIntent = shadowOf(manage).peekNextStartedActivityForResult().intent;
        Activity add = Screens.launch(addIntent);
        add.findViewById(R.id.button_save_address).performClick();
        assertEquals("Please enter the consignee's name", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_text_view_consigne)).setText("Bo Wang");
        ((EditText) add.findViewById(R.id.edit_text_view_phone_num)).setText("1380000");
        add.findViewById(R.id.button_save_address).performClick();
        assertEquals("Please enter a valid mobile number", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_text_view_phone_num)).setText("13800000009");
        add.findViewById(R.id.text_view_choice_address).performClick();
        CityPicker regions = (CityPicker) ShadowDialog.getLatestDialog().findViewById(R.id.citypicker);
        assertEquals("北京市市辖区东城区", regions.getCity_string());
        turn(regions, 0, "广东省");
        turn(regions, 1, "广州市");
        turn(regions, 2, "天河区");
        ShadowDialog.getLatestDialog().findViewById(R.id.button_choice).performClick();
        Screens.idle(Duration.ofMillis(200));
        assertEquals("广东省广州市天河区", text(add, R.id.text_view_choice_address));
        ((EditText) add.findViewById(R.id.edit_text_view_detail_addr)).setText("5 New Street");
        add.findViewById(R.id.button_save_address).performClick();
        Looper2.runUntil(add::isFinishing);
        JSONObject added = shop.server.find("addresses", "person", "Bo Wang");
        assertEquals("广东省", added.getString("province"));
        assertEquals("广州市", added.getString("city"));
        assertEquals("天河区", added.getString("town"));
        assertEquals("5 New Street", added.getString("detail"));
        shadowOf(manage).receiveResult(addIntent, Activity.RESULT_OK, null);
        Looper2.runUntil(() -> manage.addresses.size() == 3);

        // The swipe menu of a row: edit, delete.
        ((ViewGroup) row(manage, R.id.swipe_menu_list_view_address, "Ann Lee").getChildAt(1)).getChildAt(0).performClick();
        Intent editIntent = shadowOf(manage).peekNextStartedActivityForResult().intent;
        Activity edit = Screens.launch(editIntent);
        ((EditText) edit.findViewById(R.id.edit_text_view_consigne)).setText("");
        edit.findViewById(R.id.button_save_address).performClick();
        assertEquals("Please enter the consignee's name", ShadowToast.getTextOfLatestToast());
        // a 61st character typed at the end of the detail is taken back
        EditText detail = (EditText) edit.findViewById(R.id.edit_text_view_detail_addr);
        String before = detail.getText().toString();
        detail.setText("a".repeat(60));
        detail.setSelection(60);
        detail.getText().insert(60, "b");
        assertEquals("a".repeat(60), detail.getText().toString());
        detail.setText(before);
        ((EditText) edit.findViewById(R.id.edit_text_view_consigne)).setText("Ann Li");
        edit.findViewById(R.id.button_save_address).performClick();
        Looper2.runUntil(edit::isFinishing);
        assertEquals("Ann Li", shop.server.find("addresses", "addrId", 7001).getString("person"));
        assertEquals("河北省", shop.server.find("addresses", "addrId", 7001).getString("province"));
        shadowOf(manage).receiveResult(editIntent, Activity.RESULT_OK, null);
        Looper2.runUntil(() -> Screens.visibleTexts(manage).contains("Ann Li"));

        ((ViewGroup) row(manage, R.id.swipe_menu_list_view_address, "Ann at work").getChildAt(1)).getChildAt(1).performClick();
        confirmDialog();
        Looper2.runUntil(() -> manage.addresses.size() == 2);
        assertNull(shop.server.find("addresses", "addrId", 7002));

        ListView list = (ListView) manage.findViewById(R.id.swipe_menu_list_view_address);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Looper2.runUntil(manage::isFinishing);
        assertEquals(1, added.getInt("isdefault"));
        assertEquals(0, shop.server.find("addresses", "addrId", 7001).getInt("isdefault"));
        assertEquals("Bo Wang", ((com.lorvono.ttwg.bean.response.AddressListResponse.Data.Address)
                shadowOf(manage).getResultIntent().getSerializableExtra("key_address")).getPerson());
    }

    @Test
    public void leavingTheAddressesWithAllDeletedTellsTheCallerNoneAreLeft() throws Exception {
        ManageAddressActivity manage = (ManageAddressActivity) Screens.launch(intent(ManageAddressActivity.class));
        Looper2.runUntil(() -> manage.addresses.size() == 2);
        manage.findViewById(R.id.relative_layout_action_right).performClick();
        manage.findViewById(R.id.check_box_all).performClick();
        manage.findViewById(R.id.button_delete).performClick();
        confirmDialog();
        Looper2.runUntil(() -> manage.addresses.isEmpty());
        manage.findViewById(R.id.relative_layout_action_left).performClick();
        assertEquals(0x604, shadowOf(manage).getResultCode());
    }

    @Test
    public void aSuppliersShopShowsItsDetailsAndItsOwnProductsAndIsKeptAmongTheFavourites() throws Exception {
        ProviderShopActivity seller = (ProviderShopActivity) Screens.launch(
                intent(ProviderShopActivity.class).putExtra("key_shop_user_id", 2001L));
        Looper2.runUntil(() -> seller.recommendProducts.size() == 6);
        for (com.lorvono.ttwg.bean.response.RecommendProduct product : seller.recommendProducts) {
            assertEquals(5001, shop.server.find("products", "itemId", product.getEntityId()).getLong("shopId"));
        }
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                seller.findViewById(R.id.pull_to_refresh_list_view_provider_shop)).getRefreshableView();
        assertTrue(Screens.visibleTexts(seller).contains("Green Farm"));
        seller.findViewById(R.id.image_view_collect).performClick();
        Looper2.runUntil(() -> seller.collected);
        assertEquals(2001, shop.server.find("shopCollects", "userId", 1001).getLong("shopUserId"));
        seller.findViewById(R.id.image_view_collect).performClick();
        Looper2.runUntil(() -> !seller.collected);
        assertNull(shop.server.find("shopCollects", "userId", 1001));
        row(seller, list, "Iron pot").findViewById(R.id.text_view_description).performClick();
        Intent product = shadowOf(seller).getNextStartedActivity();
        assertEquals(3007, ((com.lorvono.ttwg.bean.response.Product) product.getSerializableExtra("key_product")).getProductId());
    }
}
