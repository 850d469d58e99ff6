package com.lorvono.ttwg.ui.mine.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupWindow;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The owner changes the shop's name, phone, description and logo, opened from the title of My shop. */
@RunWith(RobolectricTestRunner.class)
public class ShopInfoActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() throws Exception {
        shop.signIn("t2", 2001);
    }

    @Test
    public void namePhoneDescriptionAndLogoAreChangedOnTheStandIn() throws Exception {
        JSONObject farm = shop.server.find("shops", "shopId", 5001);
        MyShopActivity my = (MyShopActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MyShopActivity.class));
        Looper2.runUntil(() -> Screens.visibleTexts(my).contains("Green Farm"));
        my.findViewById(R.id.relative_layout_shop_title).performClick();
        ShopInfoActivity info = (ShopInfoActivity) Screens.follow(my, Duration.ofMillis(300));

        EditText name = (EditText) info.findViewById(R.id.edit_text_nick_name);
        assertEquals("Green Farm", name.getText().toString());
        info.findViewById(R.id.image_view_edit_nick_name).performClick();
        name.setText("Green Acres");
        info.findViewById(R.id.image_view_edit_nick_name).performClick();
        Looper2.runUntil(() -> "Green Acres".equals(farm.optString("shopName")));
        Looper2.runUntil(() -> Screens.visibleTexts(my).contains("Green Acres"));

        EditText phone = (EditText) info.findViewById(R.id.edit_text_cellphone_number);
        info.findViewById(R.id.image_view_edit_cellphone_number).performClick();
        phone.setText("1390");
        info.findViewById(R.id.image_view_edit_cellphone_number).performClick();
        assertEquals(info.getString(R.string.imput_right_phone_number), ShadowToast.getTextOfLatestToast());
        phone.setText("13900000009");
        info.findViewById(R.id.image_view_edit_cellphone_number).performClick();
        Looper2.runUntil(() -> "13900000009".equals(farm.optString("phone")));

        EditText brief = (EditText) info.findViewById(R.id.edit_text_shop_brief);
        info.findViewById(R.id.image_view_edit_shop_brief).performClick();
        brief.setText("Apples and pears");
        info.findViewById(R.id.image_view_edit_shop_brief).performClick();
        Looper2.runUntil(() -> "Apples and pears".equals(farm.optString("description")));

        info.findViewById(R.id.head_img_layout).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.button_photo).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
        Looper2.runUntil(() -> farm.optString("logoUrl").contains("/p/upload"));
        assertEquals(shop.server.table("pictures").getJSONObject(0).getString("pictureURL"), farm.getString("logoUrl"));
    }
}
