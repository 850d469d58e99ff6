package com.lorvono.ttwg.ui.mine.shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** The orders of the owner's shop (Green Farm), opened from "All orders" on My shop. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() throws Exception {
        shop.signIn("t2", 2001);
    }

    @Test
    public void listsTheOrdersOfTheShopOnly() throws Exception {
        MyShopActivity my = (MyShopActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MyShopActivity.class));
        Looper2.runUntil(() -> Screens.visibleTexts(my).contains("Green Farm"));
        my.findViewById(R.id.relative_layout_all_order).performClick();
        ShopOrderActivity orders = (ShopOrderActivity) Screens.follow(my, Duration.ofMillis(300));
        Looper2.runUntil(() -> Screens.visibleTexts(orders).contains("9001"));
        List<String> texts = Screens.visibleTexts(orders);
        assertTrue(texts.toString(), texts.contains("9004"));
        // 9002 was bought from the other shop.
        assertFalse(texts.contains("9002"));
    }
}
