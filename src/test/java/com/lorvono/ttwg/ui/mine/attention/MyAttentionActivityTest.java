package com.lorvono.ttwg.ui.mine.attention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lorvono.ttwg.MainActivity;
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

import java.time.Duration;
import java.util.List;

/** My follows, opened from the Mine tab: the collected products and shops; delete one, tick one and delete it, delete the rest. */
@RunWith(RobolectricTestRunner.class)
public class MyAttentionActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        for (int i = 1; i <= 3; i++) {
            shop.server.table("itemCollects").put(new JSONObject().put("id", i).put("userId", 1001).put("itemId", 3000 + i));
        }
        for (int i = 1; i <= 2; i++) {
            shop.server.table("shopCollects").put(new JSONObject().put("id", i).put("userId", 1001).put("shopId", 5000 + i));
        }
        shop.signIn("t1", 1001);
        main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.radio_button_mine).performClick();
    }

    private MyAttentionActivity open(int entry) throws Exception {
        main.findViewById(entry).performClick();
        return (MyAttentionActivity) Screens.follow(main, Duration.ofMillis(300));
    }

    /** In batch mode, ticks the first listed row by a touch on its tick and deletes it. */
    private static void deleteFirstTicked(MyAttentionActivity attention, ListView list) throws Exception {
        attention.findViewById(R.id.relative_layout_action_right).performClick(); // batch mode
        Screens.idle(Duration.ofMillis(100));
        View tick = null;
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            View row = list.getChildAt(i).findViewById(R.id.relative_layout_image_select);
            tick = row != null ? row : tick;
        }
        Screens.tap(tick);
        attention.findViewById(R.id.button_delete).performClick();
    }

    private static void deleteAll(MyAttentionActivity attention) {
        attention.findViewById(R.id.relative_layout_action_right).performClick(); // batch mode
        attention.findViewById(R.id.relative_layout_select_all).performClick();
        attention.findViewById(R.id.button_delete).performClick();
    }

    @Test
    public void productsDeleteOneThenTheRest() throws Exception {
        MyAttentionActivity attention = open(R.id.linear_layout_attention_product);
        AttentionProductFragment products = (AttentionProductFragment) attention.fragments.get(0);
        Looper2.runUntil(() -> products.getProducts().size() == 3);
        assertTrue(Screens.visibleTexts(attention).contains("Red apples 1kg"));
        List<String> texts = Screens.visibleTexts(attention);
        assertFalse(texts.toString(), texts.contains("Start shopping") || texts.contains("Check box select"));

        products.deleteCollect(1); // the swipe menu's delete
        Looper2.runUntil(() -> products.getProducts().size() == 2);
        assertFalse(Screens.visibleTexts(attention).contains("Red apples 1kg"));
        assertEquals(2, shop.server.table("itemCollects").length());

        deleteFirstTicked(attention, products.listView.getRefreshableView());
        Looper2.runUntil(() -> products.getProducts().size() == 1);
        assertEquals(1, shop.server.table("itemCollects").length());

        deleteAll(attention);
        Looper2.runUntil(() -> products.getProducts().isEmpty());
        assertEquals(0, shop.server.table("itemCollects").length());
        assertTrue(Screens.visibleTexts(attention).contains("Start shopping"));
    }

    @Test
    public void shopsDeleteOneThenTheRest() throws Exception {
        MyAttentionActivity attention = open(R.id.linear_layout_attention_shop);
        AttentionShopFragment shops = (AttentionShopFragment) attention.fragments.get(1);
        Looper2.runUntil(() -> shops.getShops().size() == 2);
        assertTrue(Screens.visibleTexts(attention).contains("Green Farm"));

        deleteFirstTicked(attention, shops.listView.getRefreshableView());
        Looper2.runUntil(() -> shops.getShops().size() == 1);
        assertEquals(1, shop.server.table("shopCollects").length());

        deleteAll(attention);
        Looper2.runUntil(() -> shops.getShops().isEmpty());
        assertFalse(Screens.visibleTexts(attention).contains("Green Farm"));
        assertEquals(0, shop.server.table("shopCollects").length());
    }
}
