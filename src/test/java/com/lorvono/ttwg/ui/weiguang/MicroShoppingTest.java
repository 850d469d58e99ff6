package com.lorvono.ttwg.ui.weiguang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvono.ttwg.AccountInfoManager;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.common.CartItem;
import com.lorvono.ttwg.bean.response.Product;
import com.lorvono.ttwg.ui.account.LoginActivity;
import com.lorvono.ttwg.ui.common.AdGridView;
import com.lorvono.ttwg.ui.common.AdScrollView;
import com.lorvono.ttwg.ui.common.CartGoodsAmountView;
import com.lorvono.ttwg.ui.mine.shop.MyShopActivity;
import com.lorvono.ttwg.ui.weiguang.product.ProductActivity;
import com.lorvono.ttwg.ui.weiguang.search.CategorySearchResultActivity;
import com.qlq.ly.R;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

/** The home tab: ads, recommended products with paging, the shop entry popup and the cart badge. */
@RunWith(RobolectricTestRunner.class)
public class MicroShoppingTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    /** The ad views are kept for the process with the first screen's context; each test is a new start. */
    @Before
    public void newProcess() {
        ReflectionHelpers.setStaticField(AdScrollView.class, "instance", null);
        ReflectionHelpers.setStaticField(AdGridView.class, "sInstance", null);
    }

    private static MainActivity openHome() throws Exception {
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.idle(Duration.ofSeconds(2));
        return main;
    }

    /** A finger drawn upwards by dy pixels from near the foot of the view. */
    private static void dragUp(View view, int dy) throws Exception {
        float x = view.getWidth() / 2f, y = view.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y - i * dy / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, y - dy, 0));
        Screens.idle(Duration.ofMillis(100));
    }

    /** Scrolls the list to its foot and pulls on, as a user asks for more. */
    private static void pullUp(PullToRefreshListView refresh) throws Exception {
        ListView list = refresh.getRefreshableView();
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            dragUp(refresh, refresh.getHeight() / 2);
        }
        dragUp(refresh, refresh.getHeight() / 2);
        Screens.idle(Duration.ofSeconds(2));
    }

    @Test
    public void adsAndRecommendedProductsShowPageOnAndOpen() throws Exception {
        CartItem line = new CartItem();
        line.setItemId(3004);
        line.setNumber(3);
        line.save();
        MainActivity main = openHome();
        CartGoodsAmountView badge = (CartGoodsAmountView) main.findViewById(R.id.cart_goods_amount_view);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", ReflectionHelpers.getField(badge, "text"));

        GridView adGrid = (GridView) AdGridView.getInstance(main).findViewById(R.id.grid_view_ad);
        assertEquals(2, adGrid.getCount());
        assertTrue(Screens.visibleTexts(main).containsAll(Arrays.asList("Fresh fruit", "Kitchen", "Red apples 1kg")));
        PullToRefreshListView refresh = (PullToRefreshListView) main.findViewById(R.id.pull_to_refresh_list_view_micro_shopping);
        HeaderViewListAdapter products = (HeaderViewListAdapter) refresh.getRefreshableView().getAdapter();
        assertEquals(1 + 10, products.getWrappedAdapter().getCount());

        ListView list = refresh.getRefreshableView();
        // Position 0 is the list's pull header, 1 the ads and the shop, 2 the first product.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(3001, ((Product) product.getSerializableExtra("key_product")).getProductId());
        assertEquals(1, product.getIntExtra("key_product_from", 0));

        adGrid.performItemClick(adGrid.getChildAt(0), 0, 0);
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(CategorySearchResultActivity.class.getName(), ad.getComponent().getClassName());
        assertFalse(ad.getBooleanExtra("isFromCateGory", true));
        assertEquals(3, ad.getLongExtra("categoryThreeId", 0));
        assertEquals("Fresh fruit", ad.getStringExtra("categoryThreeName"));

        pullUp(refresh);
        assertEquals(1 + 12, products.getWrappedAdapter().getCount());
        pullUp(refresh);
        assertEquals(main.getString(R.string.toast_no_more), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopEntryAsksToSignInThenOpensTheShopAndEntersIt() throws Exception {
        MainActivity main = openHome();
        main.findViewById(R.id.image_view_logo).performClick();
        ShopEntryPopup popup = ShopEntryPopup.getInstance();
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.relative_layout_no_shop).getVisibility());
        popup.getContentView().findViewById(R.id.button_open_shop).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(main.getString(R.string.toast_login_first), ShadowToast.getTextOfLatestToast());

        // The login screen signs Ann in and answers as it does for a sign-in asked by the shop entry.
        AccountInfoManager.reset();
        shop.server.data.getJSONObject("sessions").put("t1", 1001);
        Account account = new Account();
        account.setAccountId(1001);
        account.setUserType(1);
        account.setCookie("session=t1");
        App.getInstance().setAccount(account);
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("key_login_type_from", 4));
        Screens.idle(Duration.ofSeconds(2));
        assertEquals(main.getString(R.string.toast_open_shop_success), ShadowToast.getTextOfLatestToast());
        assertNotNull(shop.server.find("shops", "userId", 1001));
        assertEquals(5, shop.server.find("users", "userId", 1001).getInt("userType"));

        main.findViewById(R.id.image_view_logo).performClick();
        Screens.idle(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.relative_layout_has_shop).getVisibility());
        assertEquals("0", ((TextView) popup.getContentView().findViewById(R.id.text_view_all_product)).getText().toString());
        popup.getContentView().findViewById(R.id.button_manage_shop).performClick();
        Screens.idle(Duration.ofSeconds(1));
        assertEquals(MyShopActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // On the next start the home tab shows the new shop, named after its owner until it has a name.
        assertTrue(Screens.visibleTexts(openHome()).contains("Ann"));
    }

    @Test
    public void anAccountThatMayNotOpenAShopIsToldSoAndNoShopIsOpened() throws Exception {
        Account bo = shop.signIn("t2", 1002);
        bo.setUserType(2);
        App.getInstance().setAccount(bo);
        MainActivity main = openHome();
        main.findViewById(R.id.image_view_logo).performClick();
        ShopEntryPopup.getInstance().getContentView().findViewById(R.id.button_open_shop).performClick();
        Screens.idle(Duration.ofSeconds(2));
        assertEquals(main.getString(R.string.toast_account_state_error), ShadowToast.getTextOfLatestToast());
        assertNull(shop.server.find("shops", "userId", 1002));
    }
}
