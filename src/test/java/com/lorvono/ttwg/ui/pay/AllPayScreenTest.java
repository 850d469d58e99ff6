package com.lorvono.ttwg.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.request.PayRequest;
import com.lorvono.ttwg.ui.mine.orderlist.OrderListActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Paying an order: from the stored balance, or through the billing stand-ins, which leave it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class AllPayScreenTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    private JSONObject order;

    @Before
    public void signIn() throws Exception {
        shop.server.data.getJSONObject("sessions").put("t1", 1001);
        Account account = new Account();
        account.setAccountId(1001);
        account.setCookie("session=t1");
        App.getInstance().setAccount(account);
        order = shop.server.find("orders", "orderId", 9001);
    }

    /** The payment screen as the checkout opens it for the user's unpaid order 9001. */
    private AllPayActivity openPayment() throws Exception {
        PayRequest request = new PayRequest();
        request.setOrderIds(new ArrayList<>(List.of(9001L)));
        request.setPayAmount(order.getLong("payTotal"));
        request.setBody("Shop order");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllPayActivity.class);
        intent.putExtra("key_pay_request", request);
        AllPayActivity pay = (AllPayActivity) Screens.launch(intent);
        Looper2.runUntil(() -> text(pay, R.id.text_view_balance).equals("Balance: ¥200.00"));
        return pay;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The kind of orders (1 unpaid, 2 paid) of the order list the screen went on to. */
    private static int orderTypeShownNext(Activity pay) {
        Intent next;
        do {
            next = shadowOf(pay).getNextStartedActivity();
        } while (!OrderListActivity.class.getName().equals(next.getComponent().getClassName()));
        return next.getIntExtra("key_order_type", 0);
    }

    @Test
    public void payingFromTheBalanceLowersItAndMarksTheOrderPaid() throws Exception {
        AllPayActivity pay = openPayment();
        assertEquals("25.00", text(pay, R.id.edit_text_use_balance));
        assertEquals("0.00", text(pay, R.id.text_view_remain_2_pay));
        pay.findViewById(R.id.button_pay).performClick();
        Looper2.runUntil(pay::isFinishing);
        assertEquals("Payment succeeded", ShadowToast.getTextOfLatestToast());
        assertEquals(17500, shop.server.find("users", "userId", 1001).getLong("balance"));
        assertEquals(3, order.getInt("status"));
        assertEquals(2, orderTypeShownNext(pay));
    }

    @Test
    public void alipayUnionPayAndWechatPayGoThroughTheirStandInsAndLeaveTheOrderUnpaid() throws Exception {
        AllPayActivity pay = openPayment();
        pay.findViewById(R.id.check_box_use_balance).performClick();
        pay.findViewById(R.id.button_pay).performClick();
        assertEquals("Please choose a way to pay", ShadowToast.getTextOfLatestToast());

        pay.findViewById(R.id.check_box_pay_by_zhifubao).performClick();
        pay.findViewById(R.id.button_pay).performClick();
        Looper2.runUntil(pay::isFinishing);
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        assertEquals(1, orderTypeShownNext(pay));

        AllPayActivity union = openPayment();
        union.findViewById(R.id.check_box_use_balance).performClick();
        union.findViewById(R.id.check_box_pay_by_union).performClick();
        union.findViewById(R.id.button_pay).performClick();
        Looper2.runUntil(() -> shop.server.log.contains("POST /manage/payment/union/pay/app.html"));
        Screens.idle(Duration.ofMillis(300));
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(union).getNextStartedActivityForResult();
        } while (!com.unionpay.uppay.PayActivity.class.getName().equals(started.intent.getComponent().getClassName()));
        Activity unionApp = Screens.launch(started.intent);
        shadowOf(union).receiveResult(started.intent, shadowOf(unionApp).getResultCode(), shadowOf(unionApp).getResultIntent());
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(1, orderTypeShownNext(union));

        AllPayActivity wechat = openPayment();
        wechat.findViewById(R.id.check_box_use_balance).performClick();
        wechat.findViewById(R.id.check_box_pay_by_wechat).performClick();
        wechat.findViewById(R.id.button_pay).performClick();
        Looper2.runUntil(() -> shop.server.log.contains("POST /manage/payment/weixin/pay/app.html"));
        Screens.idle(Duration.ofMillis(500));
        assertFalse(wechat.isFinishing());

        assertEquals(1, order.getInt("status"));
        assertEquals(20000, shop.server.find("users", "userId", 1001).getLong("balance"));
    }
}
