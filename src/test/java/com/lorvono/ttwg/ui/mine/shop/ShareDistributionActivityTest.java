package com.lorvono.ttwg.ui.mine.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.ttwg.ui.common.Pull2RefreshSwipeMenuListView;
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

/** The owner shares a distributed product from its row in the product list: saved on the stand-in, then sent by SMS; the other targets' answers. */
@RunWith(RobolectricTestRunner.class)
public class ShareDistributionActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() throws Exception {
        shop.signIn("t2", 2001);
    }

    @Test
    public void aDistributedProductIsSharedBySms() throws Exception {
        MyShopActivity my = (MyShopActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MyShopActivity.class));
        Looper2.runUntil(() -> Screens.visibleTexts(my).contains("Green Farm"));
        my.findViewById(R.id.linear_layout_product_manage).performClick();
        ProductManageActivity manage = (ProductManageActivity) Screens.follow(my, Duration.ofMillis(300));
        Looper2.runUntil(() -> Screens.visibleTexts(manage).contains("Jasmine tea 100g"));
        ListView list = ((Pull2RefreshSwipeMenuListView) manage.findViewById(R.id.swipe_menu_list_view_distribution_info)).getRefreshableView();
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.text_view_product_title);
            row = title != null && title.getText().toString().equals("Jasmine tea 100g") ? list.getChildAt(i) : row;
        }
        row.findViewById(R.id.text_view_product_share).performClick();
        ShareDistributionActivity share = (ShareDistributionActivity) Screens.follow(manage, Duration.ofMillis(300));

        EditText name = (EditText) share.findViewById(R.id.edit_text_share_distribution_name);
        name.setText("");
        Screens.tap(share.findViewById(R.id.image_view_share_sms));
        assertEquals("Please enter a title for the share", ShadowToast.getTextOfLatestToast());

        name.setText("Fine jasmine tea");
        JSONArray shares = shop.server.table("shares");
        Screens.tap(share.findViewById(R.id.image_view_share_sms));
        Looper2.runUntil(() -> shares.length() == 1);
        assertEquals("http://item.shop.example/item/3006.html?shareUserId=2002", shares.getJSONObject(0).getString("redictUrl"));
        Looper2.runUntil(() -> shadowOf(share).peekNextStartedActivity() != null);
        String body = shadowOf(share).getNextStartedActivity().getStringExtra("sms_body");
        assertTrue(body, body.startsWith("Fine jasmine tea,") && body.endsWith("http://distrib.mall.example/share/s1.html"));

        // The other targets: each share is saved, then WeChat, QQ and Weibo say they are not on the
        // device; Qzone's answer goes to the screen's listener, which shows nothing.
        int[] targets = { R.id.image_view_share_weixin, R.id.image_view_share_friends, R.id.image_view_share_qq,
                R.id.image_view_share_zone, R.id.image_view_share_sina };
        String[] answers = { "Please install or update WeChat", "Please install or update WeChat",
                "Please install or update QQ", null, "Please install or update Weibo" };
        for (int i = 0; i < targets.length; i++) {
            ShadowToast.reset();
            final int saved = shares.length();
            Screens.tap(share.findViewById(targets[i]));
            Looper2.runUntil(() -> shares.length() == saved + 1);
            Screens.idle(Duration.ofMillis(300));
            assertEquals(answers[i], ShadowToast.getTextOfLatestToast());
        }
    }
}
