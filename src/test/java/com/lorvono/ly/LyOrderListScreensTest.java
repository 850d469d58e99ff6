package com.lorvono.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.lorvono.util.MyApp;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

/**
 * "My orders" (unpaid and paid orders of profile 1001: 7002 亚麻长裤 unpaid, 7001 高山红茶 sent by
 * 顺丰速运 as SF1000001) and the shipping of an order.
 */
@RunWith(RobolectricTestRunner.class)
public class LyOrderListScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private Context app;
    private Object sandboxFlags;

    @Before
    public void signedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MyApp.getInstance().setProfileId("1001");
        MyApp.getInstance().setNickname("Ann");
        // The host's part for the pages "my orders" embeds (LocalActivityManager): Android starts
        // them with its system context, and they belong to no SDK sandbox.
        ReflectionHelpers.setField(ActivityThread.currentActivityThread(), "mSystemContext",
                RuntimeEnvironment.getApplication().getBaseContext());
        Class<?> flags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
        sandboxFlags = ReflectionHelpers.getStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS");
        ReflectionHelpers.setStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS",
                Proxy.newProxyInstance(flags.getClassLoader(), new Class<?>[] { flags }, (proxy, method, args) -> false));
    }

    @After
    public void reset() throws Exception {
        ReflectionHelpers.setStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS", sandboxFlags);
    }

    private static Intent started(Activity page, Activity host) throws InterruptedException {
        // a page may start the next screen from a thread of its own
        Looper2.runUntil(() -> shadowOf(page).peekNextStartedActivity() != null || shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        return next != null ? next : shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void myOrdersListsUnpaidAndPaidOrdersAndOpensAnUnpaidOneToPay() throws Exception {
        // what the account screen sends
        WodeDingdanActivity orders = (WodeDingdanActivity) Screens.launch(new Intent(app, WodeDingdanActivity.class));
        assertTrue(Screens.visibleTexts(orders).contains("Ann的订单"));
        Act3 unpaid = (Act3) orders.localManager.getActivity("A");
        Act4 paid = (Act4) orders.localManager.getActivity("C");
        Looper2.runUntil(() -> unpaid.orderListView.getAdapter() != null && paid.orderListView.getAdapter() != null);
        assertEquals(1, unpaid.orderListView.getCount());
        assertEquals(1, paid.orderListView.getCount());
        Screens.idle(Duration.ofMillis(200));
        assertTrue(Screens.visibleTexts(orders).contains("亚麻长裤\n订单号：LY20150621001"));

        orders.findViewById(R.id.text3).performClick();
        assertEquals(1, orders.viewPager.getCurrentItem());

        unpaid.orderListView.performItemClick(null, 0, 0);
        Intent next = started(unpaid, orders);
        assertEquals(ContinuePaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7002", next.getStringExtra("orderid"));
    }

    @Test
    public void aNewlyBoughtOrderOnceSentIsNotYetConfirmed() throws Exception {
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) Screens.launch(LyOrderScreensTest.buyOne(app));
        Looper2.runUntil(() -> confirm.totalView.getText().length() > 0);
        Thread.sleep(600); // past ClickGuard's half second
        confirm.findViewById(R.id.bt1).performClick();
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        SuccessActivity paying = (SuccessActivity) Screens.launch(pay);
        Looper2.runUntil(() -> paying.paymentDone);
        assertEquals("172.1", MyApp.getInstance().getBalance());
        // the shop sends it
        shop.contentRow("orders", "id", pay.getStringExtra("ordersid")).put("invoicenumber", "SF1000002").put("logistics", "9501");

        WodeDingdanActivity orders = (WodeDingdanActivity) Screens.launch(new Intent(app, WodeDingdanActivity.class));
        Act4 paid = (Act4) orders.localManager.getActivity("C");
        Looper2.runUntil(() -> paid.orderListView.getAdapter() != null);
        paid.orderListView.performItemClick(null, 0, 0); // the newest
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Screens.idle(Duration.ofMillis(100));
        WuliuActivity shipping = (WuliuActivity) Screens.launch(started(paid, orders));
        List<String> texts = Screens.visibleTexts(shipping);
        assertTrue(texts.toString(), texts.contains("快递单号：SF1000002") && texts.contains("确认收货："));
        assertFalse(texts.toString(), texts.toString().contains("null"));
    }

    @Test
    public void shippingOfAPaidOrderShowsItsCarrierAndTheCarriersTracking() throws Exception {
        WodeDingdanActivity orders = (WodeDingdanActivity) Screens.launch(new Intent(app, WodeDingdanActivity.class));
        Act4 paid = (Act4) orders.localManager.getActivity("C");
        Looper2.runUntil(() -> paid.orderListView.getAdapter() != null);
        paid.orderListView.performItemClick(null, 0, 0);
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(choice).clickOnItem(0);
        Screens.idle(Duration.ofMillis(100));

        WuliuActivity shipping = (WuliuActivity) Screens.launch(started(paid, orders));
        assertTrue(Screens.visibleTexts(shipping).contains("订单号：LY20150610001"));
        assertTrue(Screens.visibleTexts(shipping).contains("物流公司：顺丰速运"));
        assertTrue(Screens.visibleTexts(shipping).contains("快递单号：SF1000001"));
        assertTrue(Screens.visibleTexts(shipping).contains("确认收货："));

        shipping.findViewById(R.id.rl2).performClick();
        Wuliu_infoActivity tracking = (Wuliu_infoActivity) Screens.launch(shadowOf(shipping).getNextStartedActivity());
        WebView page = (WebView) tracking.findViewById(R.id.wuliu_wv);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/ttwz/logistics.php?type=顺丰速运&postid=SF1000001"));
        // what the page shows, from the stand-in
        try (InputStream in = new URL(url.replace("顺丰速运", URLEncoder.encode("顺丰速运", "UTF-8"))).openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            assertTrue(body.toString("UTF-8").contains("杭州已揽件"));
        }
    }
}
