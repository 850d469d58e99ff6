package com.lorvono.ttwg.ui.mine.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.ttwg.AccountInfoManager;
import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.ui.common.Pull2RefreshSwipeMenuListView;
import com.lorvono.ttwg.ui.weiguang.ShopEntryPopup;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** A supplier's shop (Tea House of user 2002), opened from the home tab's shop entry, which sends a supplier there. */
@RunWith(RobolectricTestRunner.class)
public class SupplierShopActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() throws Exception {
        AccountInfoManager.reset();
        shop.server.data.getJSONObject("sessions").put("t3", 2002);
        Account account = new Account();
        account.setAccountId(2002);
        account.setUserType(7);
        account.setCookie("session=t3");
        account.save();
    }

    @Test
    public void showsTheSuppliersShopAndItsOrderCounts() throws Exception {
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.idle(Duration.ofSeconds(2));
        main.findViewById(R.id.image_view_logo).performClick();
        Screens.idle(Duration.ofSeconds(1));
        ShopEntryPopup.getInstance().getContentView().findViewById(R.id.button_manage_shop).performClick();
        SupplierShopActivity supplier = (SupplierShopActivity) Screens.follow(main, Duration.ofSeconds(1));
        TextView returns = (TextView) supplier.findViewById(R.id.text_vew_order_rights_account);
        // Tea House: 9002 and 9101 waiting for payment, 9003 paid, 9006 and 9007 in a return.
        Looper2.runUntil(() -> "2".equals(returns.getText().toString()));
        assertEquals("2", ((TextView) supplier.findViewById(R.id.text_vew_order_wait_for_pay_account)).getText().toString());
        assertEquals("1", ((TextView) supplier.findViewById(R.id.text_vew_order_wait_for_deliver_account)).getText().toString());
        assertEquals("0", ((TextView) supplier.findViewById(R.id.text_view_order_7_day_account)).getText().toString());
        Looper2.runUntil(() -> "Tea House".equals(((TextView) supplier.findViewById(R.id.text_view_shop_name)).getText().toString()));
        List<String> texts = Screens.visibleTexts(supplier);
        assertTrue(texts.toString(), texts.containsAll(List.of("Tea House", "Share shop", "All orders", "Manage products", "Returns")));
    }

    @Test
    public void manageProductsListsTheSuppliersProductsOnSaleAndTakesOneOffSale() throws Exception {
        SupplierShopActivity supplier = (SupplierShopActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), SupplierShopActivity.class));
        supplier.findViewById(R.id.linear_layout_product_manage).performClick();
        ProductManageActivity manage = (ProductManageActivity) Screens.follow(supplier, Duration.ofMillis(300));
        Looper2.runUntil(() -> Screens.visibleTexts(manage).containsAll(List.of("Green tea 250g", "Black tea 250g")));
        ListView list = ((Pull2RefreshSwipeMenuListView) manage.findViewById(R.id.swipe_menu_list_view_distribution_info)).getRefreshableView();
        assertEquals(6, ((SupplierProductFragment) manage.getSupportFragmentManager()
                .findFragmentById(R.id.frame_layout_distribution_info)).products.size());

        // The swipe menu's "off" of the Green tea row.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.text_view_product_title);
            if (title != null && title.getText().toString().equals("Green tea 250g")) {
                list.getChildAt(i).findViewWithTag(0).performClick();
            }
        }
        Looper2.runUntil(() -> !Screens.visibleTexts(manage).contains("Green tea 250g"));
        manage.finish();
        supplier.findViewById(R.id.linear_layout_product_manage).performClick();
        ProductManageActivity again = (ProductManageActivity) Screens.follow(supplier, Duration.ofMillis(300));
        Looper2.runUntil(() -> Screens.visibleTexts(again).contains("Black tea 250g"));
        assertFalse(Screens.visibleTexts(again).contains("Green tea 250g"));
    }
}
