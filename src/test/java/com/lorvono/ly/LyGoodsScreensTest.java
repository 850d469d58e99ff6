package com.lorvono.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.lorvono.bean.orderinfo;
import com.lorvono.util.MyApp;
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

import java.util.Map;

/** The product screen (spec, quantity, cart, collect, buy) and what it opens: share, details, sales detail. */
@RunWith(RobolectricTestRunner.class)
public class LyGoodsScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private Context app;

    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        MyApp.getInstance().setProfileId("1001");
    }

    private JSONObject row(String table, String field, String value) throws Exception {
        return shop.contentRow(table, field, value);
    }

    private static void waitForToast(String text) throws Exception {
        Looper2.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSizePickedGoesIntoTheCartAndTheCollectionAndToTheOrder() throws Exception {
        GoodsActivity goods = (GoodsActivity) Screens.launch(new Intent(app, GoodsActivity.class)
                .putExtra("positions", "2003"));
        Looper2.runUntil(() -> goods.specCount == 1 && "纯棉短袖衫".equals(goods.shopTitleView.getText().toString()));
        assertEquals("¥45.00", goods.priceView.getText().toString());

        goods.findViewById(R.id.cartbt).performClick();
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        goods.findViewById(R.id.lll).findViewById(2).performClick(); // size L
        goods.quantityEdit.setText("99");
        assertEquals("库存不足，最多可购买20件", ShadowToast.getTextOfLatestToast());
        goods.quantityEdit.setText("2");
        assertEquals("合计：¥90.00", goods.totalView.getText().toString());

        goods.findViewById(R.id.cartbt).performClick();
        waitForToast("商品已成功加入购物车！");
        JSONObject cart = row("shoppingcarts_1001", "product_property_id", "9702");
        assertEquals("2", cart.getString("quantity"));
        assertEquals("2003", cart.getString("productid"));
        // the cart tab keeps it, as the size has its stock: the cart's 256.2 and 2 x 45 in L
        ShoppingCartActivity2 cartTab = (ShoppingCartActivity2) Screens.launch(new Intent(app, ShoppingCartActivity2.class));
        Looper2.runUntil(() -> cartTab.cartBody.getChildCount() > 0);
        assertEquals("合计:¥346.2", cartTab.allPriceText.getText().toString());
        assertEquals("0", cart.getString("deleted"));

        goods.findViewById(R.id.goods_shoucang).performClick();
        waitForToast("收藏成功");
        assertEquals("1001", row("mycollections", "productid", "2003").getString("profileid"));

        goods.findViewById(R.id.buybt).performClick();
        Intent[] order = new Intent[1];
        Looper2.runUntil(() -> (order[0] = shadowOf(goods).getNextStartedActivity()) != null);
        assertEquals("com.lorvono.ly.ConfirmOrderActivity", order[0].getComponent().getClassName());
        assertEquals("9702", order[0].getStringExtra("product_property_id"));
        orderinfo info = order[0].getParcelableExtra("orderinfo");
        assertEquals(2, info.quantity);
        assertEquals("45.00", info.price);

        // a product out of stock keeps its quantity at 1 and says so
        row("inventorys", "products", "2001").put("inventory", "0");
        GoodsActivity none = (GoodsActivity) Screens.launch(new Intent(app, GoodsActivity.class).putExtra("positions", "2001"));
        Looper2.runUntil(() -> "0".equals(none.stockText));
        none.quantityEdit.setText("2");
        assertEquals("库存不足，最多可购买0件", ShadowToast.getTextOfLatestToast());
        assertEquals("1", none.quantityEdit.getText().toString());
    }

    @Test
    public void detailsShareAndSalesDetailOpenFromTheirScreens() throws Exception {
        TuWenActivity details = (TuWenActivity) Screens.launch(new Intent(app, TuWenActivity.class)
                .putExtra("productid", "2003"));
        assertTrue(shadowOf((android.webkit.WebView) details.findViewById(R.id.wv)).getLastLoadedUrl()
                .endsWith("/ttwz/detail.php?productid=2003"));
        details.findViewById(R.id.tuwen_title).performClick();
        assertTrue(details.isFinishing());

        Activity share = Screens.launch(new Intent(app, GoodsDialogActivity.class)
                .putExtra("productname", "纯棉短袖衫").putExtra("productid", "2003"));
        assertTrue(share.isFinishing());

        GoodsProfileAcitivity sales = (GoodsProfileAcitivity) Screens.launch(new Intent(app, GoodsProfileAcitivity.class)
                .putExtra("goodsprofrofit", "10.00"));
        Looper2.runUntil(() -> sales.getExpandableListAdapter() != null);
        ExpandableListAdapter months = sales.getExpandableListAdapter();
        assertEquals("2015-06", ((Map) months.getGroup(0)).get("month"));
        assertEquals("¥10.00", ((Map) months.getGroup(0)).get("sum"));
        assertEquals(2, months.getChildrenCount(0));
        assertEquals("总销售金额：10.00", ((TextView) sales.findViewById(R.id.tv1)).getText().toString());
    }
}
