package com.lorvono.ttwg.ui.mine.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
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

import java.time.Duration;

/** The owner's distributed products, opened from My shop; taken off by the swipe menu and all at once. */
@RunWith(RobolectricTestRunner.class)
public class ProductManageActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() throws Exception {
        shop.signIn("t2", 2001);
    }

    @Test
    public void distributedProductsAreListedAndTakenOff() throws Exception {
        MyShopActivity my = (MyShopActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MyShopActivity.class));
        Looper2.runUntil(() -> Screens.visibleTexts(my).contains("Green Farm"));
        my.findViewById(R.id.linear_layout_product_manage).performClick();
        ProductManageActivity manage = (ProductManageActivity) Screens.follow(my, Duration.ofMillis(300));
        Looper2.runUntil(() -> Screens.visibleTexts(manage).contains("Jasmine tea 100g"));

        // The swipe menu's "off" of the first row (the newest, Jasmine tea).
        ListView list = ((Pull2RefreshSwipeMenuListView) manage.findViewById(R.id.swipe_menu_list_view_distribution_info)).getRefreshableView();
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.text_view_product_title);
            row = title != null && title.getText().toString().equals("Jasmine tea 100g") ? list.getChildAt(i) : row;
        }
        JSONArray distributions = shop.server.table("distributions");
        row.findViewWithTag(0).performClick();
        Looper2.runUntil(() -> distributions.length() == 2);
        assertEquals(null, shop.server.find("distributions", "id", 3));
        Looper2.runUntil(() -> !Screens.visibleTexts(manage).contains("Jasmine tea 100g")
                && Screens.visibleTexts(manage).contains("Black tea 250g"));

        manage.findViewById(R.id.text_view_select_or_deselect_all).performClick();
        manage.findViewById(R.id.text_view_off_product).performClick();
        Looper2.runUntil(() -> distributions.length() == 0);
        Looper2.runUntil(() -> !Screens.visibleTexts(manage).contains("Black tea 250g"));
    }
}
