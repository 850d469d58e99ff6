package com.lorvono.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.lorvono.bean.ProductBean;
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

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** The category popup, the categories, the search, the hot sale, the new products and the factory sale. */
@RunWith(RobolectricTestRunner.class)
public class LyCatalogueScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private Context app;

    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        MyApp.getInstance().setProfileId("1001");
    }

    private JSONArray table(String name) throws Exception {
        return shop.server.data.getJSONObject("content").getJSONArray(name);
    }

    /** The words of the search history, in the order they were kept. */
    private String searchLog() {
        try {
            JSONArray log = shop.server.data.getJSONObject("content").optJSONArray("searchlog");
            StringBuilder words = new StringBuilder();
            for (int i = 0; log != null && i < log.length(); i++) {
                words.append(i > 0 ? "," : "").append(log.getJSONObject(i).getString("keywords"));
            }
            return words.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String name(Object product) {
        return ((ProductBean) product).productName;
    }

    @Test
    public void categoryPopupShowsTheStoresCategoriesAndSearchesOne() throws Exception {
        IndexInfoUI popup = (IndexInfoUI) Screens.launch(new Intent(app, IndexInfoUI.class));
        GridView first = (GridView) popup.findViewById(R.id.main_GridView1);
        assertEquals("食品", first.getAdapter().getItem(1));

        first.performItemClick(first.getAdapter().getView(1, null, first), 1, 1);
        GridView sub = (GridView) popup.findViewById(R.id.main_GridView1_1);
        assertEquals(View.VISIBLE, sub.getVisibility());
        assertEquals("美食特产", sub.getAdapter().getItem(0));
        sub.performItemClick(sub.getAdapter().getView(1, null, sub), 1, 1);

        Intent search = shadowOf(popup).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("pid300", search.getStringExtra("keywords"));
    }

    @Test
    public void categoriesSearchTheWordsTypedAndKeepThemInTheHistory() throws Exception {
        FenleiActivity categories = (FenleiActivity) Screens.launch(new Intent(app, FenleiActivity.class));
        categories.searchInput.setText("红茶");
        categories.findViewById(R.id.search).performClick();
        assertEquals("红茶", shadowOf(categories).getNextStartedActivity().getStringExtra("searchwords"));
        Looper2.runUntil(() -> searchLog().equals("红茶"));

        ExpandableListView list = (ExpandableListView) categories.findViewById(R.id.fenlei);
        list.getExpandableListAdapter().getGroupView(8, false, null, list).performClick();
        assertEquals("美食特产", shadowOf(categories).getNextStartedActivity().getStringExtra("keywords"));
    }

    @Test
    public void searchFindsACategorysProductsSortsThemAndSearchesNames() throws Exception {
        SearchActivity search = (SearchActivity) Screens.launch(new Intent(app, SearchActivity.class)
                .putExtra("keywords", "美食特产"));
        Looper2.runUntil(() -> search.searchResults.size() == 2);
        assertEquals("手工坚果礼盒", name(search.searchResults.get(0)));

        search.findViewById(R.id.jiage).performClick();
        Looper2.runUntil(() -> search.searchResults.size() == 2 && "高山红茶".equals(name(search.searchResults.get(0))));
        search.findViewById(R.id.jiage).performClick();
        Looper2.runUntil(() -> search.searchResults.size() == 2 && "手工坚果礼盒".equals(name(search.searchResults.get(0))));

        search.searchEditText.setText("长裤");
        search.findViewById(R.id.search).performClick();
        Looper2.runUntil(() -> search.searchResults.size() == 1 && "亚麻长裤".equals(name(search.searchResults.get(0))));
        assertEquals(1, search.gridView.getAdapter().getCount());

        search.searchEditText.setText("不存在的商品");
        search.findViewById(R.id.search).performClick();
        Looper2.runUntil(() -> search.noResultMessage.equals(ShadowToast.getTextOfLatestToast()));
        Looper2.runUntil(() -> searchLog().contains("长裤") && searchLog().contains("不存在的商品"));
    }

    @Test
    public void hotSaleListsTheShelf() throws Exception {
        HotSaleActivity hot = (HotSaleActivity) Screens.launch(new Intent(app, HotSaleActivity.class));
        ListView list = (ListView) hot.findViewById(R.id.xListView);
        Looper2.runUntil(() -> list.getAdapter() != null && hot.products.size() == 4);
        List<String> texts = Screens.visibleTexts(hot);
        assertTrue(texts.toString(), texts.contains("促销") && texts.contains("亚麻长裤") && !texts.contains("Zan"));
    }

    @Test
    public void hotSaleLoadsItsSecondPageAgainAfterARefresh() throws Exception {
        for (int i = 0; i < 8; i++) {
            table("products").put(new JSONObject().put("id", "210" + i).put("type", "products")
                    .put("published", "2015-01-0" + (i + 1) + " 09:00:00").put("productname", "茶" + i)
                    .put("deleted", "0").put("product_type", "1").put("approvalstatus", "2").put("hitshelf", "on"));
        }
        HotSaleActivity hot = (HotSaleActivity) Screens.launch(new Intent(app, HotSaleActivity.class));
        Looper2.runUntil(() -> hot.adapter != null && hot.products.size() == 10);
        hot.onLoadMore();
        Screens.idle(Duration.ofSeconds(2));
        Looper2.runUntil(() -> hot.products.size() == 12);
        hot.onRefresh();
        Screens.idle(Duration.ofSeconds(2));
        Looper2.runUntil(() -> hot.products.size() == 10);
        hot.onLoadMore();
        Screens.idle(Duration.ofSeconds(2));
        Looper2.runUntil(() -> hot.products.size() > 10);
        // newest first: the four seeded products, 茶7 to 茶2, then 茶1 opens the second page
        assertEquals("茶1", ((ProductBean) hot.products.get(10)).products_name);
    }

    @Test
    public void newProductsShowWhatCameOnTheShelfInThreeDays() throws Exception {
        NewproductsActivity none = (NewproductsActivity) Screens.launch(new Intent(app, NewproductsActivity.class));
        // the seeded products are older
        Looper2.runUntil(() -> none.emptyImage.getVisibility() == View.VISIBLE);

        table("products").put(new JSONObject().put("id", "2099").put("type", "products")
                .put("published", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .put("productname", "新茶").put("shop_price", "66.00").put("deleted", "0")
                .put("approvalstatus", "2").put("hitshelf", "on"));
        NewproductsActivity shown = (NewproductsActivity) Screens.launch(new Intent(app, NewproductsActivity.class));
        Looper2.runUntil(() -> shown.adapter != null && shown.products.size() == 1);
        assertEquals("新茶", ((ProductBean) shown.products.get(0)).name);
    }

    @Test
    public void factorySaleTurnsItsProductsInTheGalleryAndNeedsTheNetwork() throws Exception {
        FactorySaleActivity sale = (FactorySaleActivity) Screens.launch(new Intent(app, FactorySaleActivity.class));
        Looper2.runUntil(() -> sale.galleryList.size() == 1);
        assertEquals("手工坚果礼盒", ((Map) sale.galleryList.get(0)).get("productname"));
        // A single product stands in the middle, its neighbours on both sides being views of their own.
        Screens.idle(Duration.ofMillis(100));
        assertTrue(Screens.visibleTexts(sale).contains("手工坚果礼盒"));
        new AdGalleryItemClickListener(sale).onItemClick(0);
        assertEquals("2002", shadowOf(sale).getNextStartedActivity().getStringExtra("positions"));

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity offline = Screens.launch(new Intent(app, FactorySaleActivity.class));
        Intent error = shadowOf(offline).getNextStartedActivity();
        assertEquals(NetWorkErrorActivity.class.getName(), error.getComponent().getClassName());
        assertTrue(error.getStringExtra("mynetwork").endsWith("重新登录"));
    }
}
