package com.lorvono.ttwg.ui.mine.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lorvono.ttwg.bean.response.Shop;
import com.lorvono.ttwg.bean.response.ShopResponse;
import com.lorvono.ttwg.core.SimpleJsonParser;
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


/** A supplier shares the shop, started as the supplier's shop starts it: saved on the stand-in, then sent by SMS. */
@RunWith(RobolectricTestRunner.class)
public class ShareSupplierShopActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() throws Exception {
        shop.signIn("t3", 2002);
    }

    @Test
    public void theShopIsSharedBySms() throws Exception {
        Shop tea = new SimpleJsonParser().parse("{\"isSuccess\":true,\"data\":{\"id\":5002,\"userId\":2002,\"name\":\"Tea House\","
                + "\"description\":\"Teas of the hills\",\"shareUrl\":\"http://shop.mall.example/shop/5002.html\"}}", ShopResponse.class).getData();
        ShareSupplierShopActivity share = (ShareSupplierShopActivity) Screens.launch(
                new Intent(RuntimeEnvironment.getApplication(), ShareSupplierShopActivity.class).putExtra("key_shop_info", tea));
        EditText title = (EditText) share.findViewById(R.id.edit_text_share_shop_title);
        EditText description = (EditText) share.findViewById(R.id.edit_text_share_shop_description);
        assertEquals("Tea House", title.getText().toString());

        description.setText("");
        share.findViewById(R.id.image_view_share_sms).performClick();
        assertEquals("Please enter a description of the shop", ShadowToast.getTextOfLatestToast());

        description.setText("Green and black teas");
        JSONArray shares = shop.server.table("shares");
        share.findViewById(R.id.image_view_share_sms).performClick();
        Looper2.runUntil(() -> shares.length() == 1);
        assertEquals("http://shop.mall.example/shop/5002.html", shares.getJSONObject(0).getString("redictUrl"));
        Looper2.runUntil(() -> shadowOf(share).peekNextStartedActivity() != null);
        String body = shadowOf(share).getNextStartedActivity().getStringExtra("sms_body");
        assertTrue(body, body.startsWith("Tea House,Green and black teas,http://distrib.mall.example/share/s1.html"));
    }
}
