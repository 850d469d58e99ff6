package com.lorvono.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/**
 * The older program's carts (content-seed.json: profile 1001 has 高山红茶 x2 and 手工坚果礼盒 x1 of
 * 山里人家, 纯棉短袖衫 x1 of 棉麻工坊; the nuts are on sale at 80%, every product's postage is 8, merged).
 */
@RunWith(RobolectricTestRunner.class)
public class LyCartScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private Context app;

    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        MyApp.getInstance().setProfileId("1001");
    }

    private JSONObject cart(String id) throws Exception {
        JSONArray rows = shop.server.data.getJSONObject("content").getJSONArray("shoppingcarts_1001");
        for (int i = 0; i < rows.length(); i++) {
            if (id.equals(rows.getJSONObject(i).getString("id"))) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    private static View find(View view, int id, Object tag) {
        if (view.getId() == id && (tag == null || tag.equals(view.getTag()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void addToCartNoticeShowsAndClosesAfterThreeSeconds() throws Exception {
        // the intent the product screen sends once the product is in the cart
        Activity notice = Screens.launch(new Intent(app, AddCartAcitivity.class));
        assertTrue(Screens.visibleTexts(notice).contains("商品已成功加入购物车！"));
        Screens.idle(Duration.ofSeconds(3));
        assertTrue(notice.isFinishing());
    }

    @Test
    public void cartTabShowsGroupsWithPostageAndDiscountChangesQuantitiesDeletesAndSettles() throws Exception {
        // the main screen's cart tab
        ShoppingCartActivity2 cart = (ShoppingCartActivity2) Screens.launch(new Intent(app, ShoppingCartActivity2.class));
        Looper2.runUntil(() -> cart.cartBody.getChildCount() > 0);
        // 58 x 2 + 99 x 80% + 8 postage, 45 + 8
        assertEquals("合计:¥256.2", cart.allPriceText.getText().toString());
        assertTrue(Screens.visibleTexts(cart).containsAll(Arrays.asList("山里人家", "商品:手工坚果礼盒")));

        View decor = cart.getWindow().getDecorView();
        find(decor, R.id.btjia, "0_1").performClick();
        assertEquals("合计：¥335.4", cart.allPriceText.getText().toString());

        // more than the 3 in stock, typed
        EditText quantity = (EditText) find(decor, R.id.et01, "0_1");
        quantity.requestFocus();
        quantity.setText("9");
        quantity.clearFocus();
        assertEquals("商品数量最多3件", ShadowToast.getTextOfLatestToast());
        assertEquals("3", quantity.getText().toString());

        TextView delete = null;
        for (View v : decor.getTouchables()) {
            if (v instanceof TextView && "×删除".equals(((TextView) v).getText().toString())
                    && "棉麻工坊".equals(((com.lorvono.bean.DeleteTag) v.getTag()).getSupplierName())) {
                delete = (TextView) v;
            }
        }
        delete.performClick();
        assertEquals("1", cart("6003").getString("deleted"));

        cart.findViewById(R.id.buy).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(Submitorder_MergeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getStringArrayListExtra("shoppingcatrsid").size());
        assertEquals("3", cart("6002").getString("quantity"));
        assertEquals("237.6", cart("6002").getString("total_price"));
    }

    @Test
    public void deleteRemovesOnlyTheCheckedEntryOfASupplier() throws Exception {
        ShoppingCartActivity2 cart = (ShoppingCartActivity2) Screens.launch(new Intent(app, ShoppingCartActivity2.class));
        Looper2.runUntil(() -> cart.cartBody.getChildCount() > 0);
        // both entries of 山里人家 have no properties; the nuts are unchecked, then the group's delete is tapped
        for (View v : cart.getWindow().getDecorView().getTouchables()) {
            if (v.getTag() instanceof com.lorvono.bean.CartItem && "6002".equals(((com.lorvono.bean.CartItem) v.getTag()).getCartId())) {
                v.performClick();
            }
        }
        cart.findViewById(90001).performClick(); // the first group's delete view
        assertEquals("1", cart("6001").getString("deleted"));
        assertEquals("0", cart("6002").getString("deleted"));
        assertTrue(Screens.visibleTexts(cart).containsAll(Arrays.asList("山里人家", "商品:手工坚果礼盒")));
    }

    @Test
    public void olderCartSelectsAndSettlesItsEntries() throws Exception {
        ShoppingCartActivity cart = (ShoppingCartActivity) Screens.launch(new Intent(app, ShoppingCartActivity.class));
        assertEquals("合计：¥260.0", cart.totalPriceView.getText().toString());
        cart.selectAllBox.performClick();
        assertEquals("合计：¥0.0", cart.totalPriceView.getText().toString());
        cart.findViewById(R.id.buybt).performClick();
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());

        cart.selectAllBox.performClick();
        Thread.sleep(600); // past the guard against a double click
        cart.findViewById(R.id.buybt).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(Arrays.asList("6001", "6002", "6003"), next.getStringArrayListExtra("shoppingcatrsid"));
    }

    @Test
    public void cartOfTheShopApiListsTheSuppliersTotalsFromTheStandIn() throws Exception {
        ShoppingCartActivity3 cart = (ShoppingCartActivity3) Screens.launch(new Intent(app, ShoppingCartActivity3.class));
        Looper2.runUntil(() -> cart.adapter != null);
        Screens.idle(Duration.ofMillis(200));
        assertTrue(shop.server.log.contains("POST /ttwz/api/shoppingcartapi.php"));
        assertEquals(2, cart.adapter.getGroupCount());
        assertTrue(Screens.visibleTexts(cart).contains("山里人家  合计：¥203.2"));
        assertTrue(Screens.visibleTexts(cart).containsAll(Arrays.asList("高山红茶", "¥58.0  x2")));
    }
}
