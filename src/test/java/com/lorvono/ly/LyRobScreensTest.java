package com.lorvono.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.lorvono.adapter.ShoucangAdapter;
import com.lorvono.bean.orderinfo;
import com.lorvono.util.MyApp;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/**
 * The flash sales (content-seed.json: 纯棉短袖衫 at 19.90, 5 pieces, running), the result of a
 * sale and the product bought at the sale price, and the collected products.
 */
@RunWith(RobolectricTestRunner.class)
public class LyRobScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private Context app;

    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        MyApp.getInstance().setProfileId("1001");
    }

    @Test
    public void flashSalesComeFromTheStandInAndAWonPieceOpensTheProduct() throws Exception {
        RobsingleActivity sales = (RobsingleActivity) Screens.launch(new Intent(app, RobsingleActivity.class));
        Looper2.runUntil(() -> sales.adapter != null);
        Screens.idle(Duration.ofMillis(200));
        assertTrue(shop.server.log.contains("POST /ttwz/api/robapi.php"));
        assertTrue(Screens.visibleTexts(sales).contains("纯棉短袖衫"));

        sales.robListView.performItemClick(null, 0, 0);
        Intent won = shadowOf(sales).getNextStartedActivity();
        assertEquals("19.90", won.getStringExtra("from"));
        assertEquals("5", won.getStringExtra("kucun"));
        Robsingle_DialogActivity result = (Robsingle_DialogActivity) Screens.launch(won);
        assertTrue(Screens.visibleTexts(result).contains("恭喜主银，抢到啦！"));
        result.findViewById(R.id.bt).performClick();
        Intent product = shadowOf(result).getNextStartedActivity();
        assertEquals(Robsingle_detailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("2003", product.getStringExtra("positions"));
        assertTrue(result.isFinishing());
    }

    @Test
    public void saleProductNeedsItsSizeThenGoesToTheOrderAndCanBeCollected() throws Exception {
        // what the sale result's button sends
        Robsingle_detailActivity detail = (Robsingle_detailActivity) Screens.launch(new Intent(app, Robsingle_detailActivity.class)
                .putExtra("positions", "2003").putExtra("from", "19.90").putExtra("kucun", "5").putExtra("ifgoods", "1"));
        Looper2.runUntil(() -> !detail.firstLoad);
        Screens.idle(Duration.ofMillis(100));
        assertTrue(Screens.visibleTexts(detail).contains("纯棉短袖衫"));
        assertEquals("¥27.9", detail.totalText.getText().toString());

        Thread.sleep(600); // past the guard against a double click
        detail.findViewById(R.id.buybt).performClick();
        assertEquals("请选择尺码", ShadowToast.getTextOfLatestToast());
        for (View v : detail.getWindow().getDecorView().getTouchables()) {
            if (v instanceof RadioButton && "L".equals(((RadioButton) v).getText().toString())) {
                v.performClick();
            }
        }
        Thread.sleep(600);
        detail.findViewById(R.id.buybt).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("9702", order.getStringExtra("product_property_id"));
        orderinfo info = order.getParcelableExtra("orderinfo");
        assertEquals("19.9", info.price);
        assertEquals("尺码：L", info.details.get(0));

        detail.collectButton.performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        JSONArray collected = shop.server.data.getJSONObject("content").getJSONArray("mycollections");
        JSONObject added = collected.getJSONObject(collected.length() - 1);
        assertEquals("2003", added.getString("productid"));
        assertEquals("1001", added.getString("profileid"));
    }

    @Test
    public void collectedProductsAreListed() throws Exception {
        // what the account screen sends
        ShoucangActivity collected = (ShoucangActivity) Screens.launch(new Intent(app, ShoucangActivity.class));
        Looper2.runUntil(() -> collected.adapter != null);
        Screens.idle(Duration.ofMillis(200));
        assertEquals(1, collected.productList.size());
        assertTrue(Screens.visibleTexts(collected).contains("手工坚果礼盒"));
    }

    @Test
    public void collectedProductsShowOnceOnComingBack() throws Exception {
        ActivityController<ShoucangActivity> screen = Robolectric.buildActivity(ShoucangActivity.class).setup();
        ShoucangActivity collected = screen.get();
        Looper2.runUntil(() -> collected.adapter != null);
        ShoucangAdapter first = collected.adapter;
        screen.pause().stop().restart().resume();
        Looper2.runUntil(() -> collected.adapter != first);
        Screens.idle(Duration.ofMillis(200));
        assertEquals(1, Collections.frequency(Screens.visibleTexts(collected), "手工坚果礼盒"));
    }

    @Test
    public void aRefreshOfTheCollectedProductsShowsOnlyThoseStillCollected() throws Exception {
        ShoucangActivity collected = Robolectric.buildActivity(ShoucangActivity.class).setup().get();
        Looper2.runUntil(() -> Screens.visibleTexts(collected).contains("手工坚果礼盒"));
        shop.server.data.getJSONObject("content").getJSONArray("mycollections").getJSONObject(0).put("deleted", "1");
        collected.onRefresh();
        Looper2.runUntil(() -> !Screens.visibleTexts(collected).contains("手工坚果礼盒"));
    }
}
