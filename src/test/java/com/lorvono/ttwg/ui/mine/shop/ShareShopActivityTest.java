package com.lorvono.ttwg.ui.mine.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The owner shares the shop from My shop: the share is saved on the stand-in, then sent by SMS. */
@RunWith(RobolectricTestRunner.class)
public class ShareShopActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() throws Exception {
        shop.signIn("t2", 2001);
    }

    @Test
    public void theShopIsSharedBySms() throws Exception {
        MyShopActivity my = (MyShopActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MyShopActivity.class));
        Looper2.runUntil(() -> Screens.visibleTexts(my).contains("Green Farm"));
        Screens.idle(Duration.ofMillis(500));
        my.findViewById(R.id.text_view_share_shop).performClick();
        ShareShopActivity share = (ShareShopActivity) Screens.follow(my, Duration.ofMillis(300));
        EditText title = (EditText) share.findViewById(R.id.edit_text_share_shop_title);
        assertEquals("Green Farm", title.getText().toString());

        title.setText("");
        share.findViewById(R.id.image_view_share_sms).performClick();
        assertEquals("Please enter the shop's name", ShadowToast.getTextOfLatestToast());

        title.setText("Fresh fruit");
        JSONArray shares = shop.server.table("shares");
        share.findViewById(R.id.image_view_share_sms).performClick();
        Looper2.runUntil(() -> shares.length() == 1);
        assertEquals("http://shop.mall.example/shop/5001.html", shares.getJSONObject(0).getString("redictUrl"));
        Looper2.runUntil(() -> shadowOf(share).peekNextStartedActivity() != null);
        String body = shadowOf(share).getNextStartedActivity().getStringExtra("sms_body");
        assertTrue(body, body.startsWith("Fresh fruit,Fruit from the farm,http://distrib.mall.example/share/s1.html"));
    }
}
