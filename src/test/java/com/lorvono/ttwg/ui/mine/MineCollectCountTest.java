package com.lorvono.ttwg.ui.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.bean.request.ProductCollectRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvono.ttwg.core.social.CollectManager;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The Mine tab's collect counts come from the stand-in and follow a collect made through CollectManager. */
@RunWith(RobolectricTestRunner.class)
public class MineCollectCountTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    private String collected;

    @Test
    public void countsShowTheStoredCollectsAndFollowANewOne() throws Exception {
        shop.server.table("shopCollects").put(new JSONObject().put("id", 1).put("userId", 1001).put("shopId", 1).put("shopUserId", 2001));
        shop.signIn("t1", 1001);

        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.radio_button_mine).performClick();
        Screens.idle(Duration.ofSeconds(1));
        TextView products = (TextView) main.findViewById(R.id.text_view_attention_baby_amount);
        TextView shops = (TextView) main.findViewById(R.id.text_view_attention_shop_amount);
        assertEquals("0", products.getText().toString());
        assertEquals("1", shops.getText().toString());

        CollectManager.getInstance(main).saveProductCollect(new ProductCollectRequest(1001, 3004, 2001, 1), new CollectManager.CollectCallback() {
            @Override public void onSuccess(String code) { collected = code; }
            @Override public void onFailure(String code) { collected = "failed " + code; }
        });
        Looper2.runUntil(() -> collected != null);
        assertEquals(1, shop.server.table("itemCollects").length());
        // The pull-down gesture's callback (the pager keeps the tab under FragmentPagerAdapter's tag).
        MineFragment mine = (MineFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager_main + ":" + MainActivity.TAB_MINE);
        mine.onPullDownToRefresh((PullToRefreshBase<?>) main.findViewById(R.id.pull_to_refresh_scroll_view_mine));
        Screens.idle(Duration.ofSeconds(1));
        assertEquals("1", products.getText().toString());
    }
}
