package com.lorvono.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvono.bean.ProductBean;
import com.qlq.ly.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The hot sale screen's load (its LoadThread's work) queries the content store and lists its products. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HotSaleLoadTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void loadQueriesTheContentStoreAndListsItsProductsNewestFirst() {
        HotSaleActivity activity = Robolectric.buildActivity(HotSaleActivity.class).get();

        assertTrue(activity.loadProducts(0, 3));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shop.server.log.contains("POST /ttwz/api/content/query"));
        // content-seed.json: four approved products on the shelf; the newest three come first
        assertEquals(List.of("亚麻长裤", "纯棉短袖衫", "手工坚果礼盒"), names(activity.products));
        assertEquals("88.00", ((ProductBean) activity.products.get(0)).shop_price);

        activity.loadProducts(3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("高山红茶", names(activity.products).get(3));
        assertEquals(4, activity.products.size());
    }

    private static List<String> names(List products) {
        List<String> names = new ArrayList<>();
        for (Object product : products) {
            names.add(((ProductBean) product).products_name);
        }
        return names;
    }
}
