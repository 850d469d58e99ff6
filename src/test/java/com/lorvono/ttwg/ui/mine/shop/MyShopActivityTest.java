package com.lorvono.ttwg.ui.mine.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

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

/** The owner's shop (Green Farm of user 2001), opened as the home tab's shop entry opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyShopActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() throws Exception {
        shop.signIn("t2", 2001);
        shop.server.table("incomes").put(new JSONObject().put("id", 9).put("userId", 2001)
                .put("kind", 2).put("amount", 14260).put("createTime", 1700000000000L));
    }

    @Test
    public void showsTheShopItsIncomeAndOpensItsOrders() throws Exception {
        MyShopActivity my = (MyShopActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MyShopActivity.class));
        Looper2.runUntil(() -> Screens.visibleTexts(my).contains("Green Farm"));
        Looper2.runUntil(() -> "142.60".equals(((TextView) my.findViewById(R.id.text_view_total_income)).getText().toString()));

        // Green Farm's orders: 9001 waiting for payment, 9004 shipped, 9005 received (to settle).
        assertEquals("1", ((TextView) my.findViewById(R.id.text_vew_order_wait_for_pay_account)).getText().toString());
        assertEquals("1", ((TextView) my.findViewById(R.id.text_vew_order_wait_for_deliver_account)).getText().toString());
        assertEquals("1", ((TextView) my.findViewById(R.id.text_vew_order_balance_accounts_account)).getText().toString());

        my.findViewById(R.id.relative_layout_all_order).performClick();
        Intent orders = shadowOf(my).getNextStartedActivity();
        assertEquals(ShopOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(false, orders.getBooleanExtra("key_supplier", true));
    }
}
