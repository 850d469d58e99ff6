package com.lorvono.ttwg.core.social;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lorvono.ttwg.bean.response.ShopManageInfo;
import com.lorvono.ttwg.ui.mine.shop.ShareShopActivity;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Sharing a shop: an empty name is refused; the share is saved on the stand-in, then WeChat answers "not installed"; by SMS the link goes to the messaging app. */
@RunWith(RobolectricTestRunner.class)
public class ShareShopTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Test
    public void shareIsSavedThenHandedToWeChat() throws Exception {
        ShopManageInfo info = new ShopManageInfo();
        info.setName("Ann's shop");
        info.setLogoUrl("http://picture.shop.example/p/s1.png");
        info.setDescription("Fresh fruit");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareShopActivity.class)
                .putExtra("key_shop_manage_info", info)
                .putExtra("key_shop_share_url", "http://shop.example/shop-1.html");
        Activity screen = Screens.launch(intent);

        ((EditText) screen.findViewById(R.id.edit_text_share_shop_title)).setText("");
        screen.findViewById(R.id.image_view_share_weixin).performClick();
        assertEquals("Please enter the shop's name", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.edit_text_share_shop_title)).setText("Ann's shop");
        ((EditText) screen.findViewById(R.id.edit_text_share_shop_description)).setText("Fresh fruit");
        screen.findViewById(R.id.image_view_share_weixin).performClick();
        Looper2.runUntil(() -> "Please install or update WeChat".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray shares = shop.server.table("shares");
        assertEquals(1, shares.length());
        assertEquals("http://shop.example/shop-1.html", shares.getJSONObject(0).getString("redictUrl"));

        screen.findViewById(R.id.image_view_share_sms).performClick();
        Looper2.runUntil(() -> shares.length() == 2);
        Screens.idle(Duration.ofMillis(300));
        Intent sms = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("Ann's shop,Fresh fruit,http://distrib.mall.example/share/s2.html", sms.getStringExtra("sms_body"));
    }
}
