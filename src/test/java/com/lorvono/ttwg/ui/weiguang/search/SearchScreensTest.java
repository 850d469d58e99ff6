package com.lorvono.ttwg.ui.weiguang.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.bean.request.HistoryKeyWord;
import com.lorvono.ttwg.bean.response.Product;
import com.lorvono.ttwg.bean.response.QueryCategoryResponse;
import com.lorvono.ttwg.bean.response.QueryGoodListResponse.GoodListData.Good;
import com.lorvono.ttwg.bean.response.RecommendProduct;
import com.lorvono.ttwg.core.social.LocalDataQuery;
import com.lorvono.ttwg.ui.weiguang.product.Drag;
import com.lorvono.ttwg.ui.weiguang.product.ProductActivity;
import com.lorvono.ttwg.ui.weiguang.shopping.ProviderShopActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Search from the home tab's search box: keywords and history, goods found, sorted and paged, shops found; a category's goods; nothing taken off sale. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    private SearchAllActivity openSearchFromHome() throws Exception {
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.idle(Duration.ofSeconds(1));
        main.findViewById(R.id.image_view_search).performClick();
        SearchAllActivity search = (SearchAllActivity) Screens.follow(main, Duration.ofSeconds(1));
        Looper2.runUntil(() -> ((ViewGroup) search.findViewById(R.id.flow_layout_hot)).getChildCount() > 0);
        return search;
    }

    private static Intent started(android.app.Activity activity, Class<?> type) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static List<String> titles(List<Good> goods) {
        List<String> titles = new ArrayList<>();
        for (Good good : goods) {
            titles.add(good.getTitle());
        }
        return titles;
    }

    private static List<String> history() {
        List<String> words = new ArrayList<>();
        for (HistoryKeyWord h : LocalDataQuery.getAllHistoryKeyWords()) {
            words.add(h.getKeyWord());
        }
        return words;
    }

    @Test
    public void keywordsSearchAreKeptInTheHistoryUntilClearedAndHotWordsSearchToo() throws Exception {
        SearchAllActivity search = openSearchFromHome();
        assertTrue(Screens.visibleTexts(search).containsAll(List.of("apple", "tea", "juice", "pot")));
        assertEquals(View.GONE, search.findViewById(R.id.relative_layout_near_search).getVisibility());

        search.findViewById(R.id.text_view_search).performClick();
        assertEquals("Please enter a keyword", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());

        ((EditText) search.findViewById(R.id.edit_text_search)).setText("tea");
        assertTrue(Screens.visibleTexts(search).contains("Search shops for \"tea\""));
        search.findViewById(R.id.text_view_search).performClick();
        assertEquals("tea", started(search, SearchResultActivity.class).getStringExtra("key_search_key_word"));
        assertTrue(search.isFinishing());

        SearchAllActivity again = openSearchFromHome();
        assertTrue(Screens.visibleTexts(again).contains("tea"));
        View apple = ((ViewGroup) again.findViewById(R.id.flow_layout_hot)).getChildAt(0);
        apple.performClick();
        assertEquals("apple", started(again, SearchResultActivity.class).getStringExtra("key_search_key_word"));
        assertEquals(List.of("tea", "apple"), history());

        SearchAllActivity third = openSearchFromHome();
        ListView recent = (ListView) third.findViewById(R.id.list_view_near_search);
        assertEquals("apple", ((HistoryKeyWord) recent.getAdapter().getItem(0)).getKeyWord());
        third.findViewById(R.id.button_delete).performClick();
        assertEquals(View.GONE, third.findViewById(R.id.relative_layout_near_search).getVisibility());
        assertTrue(history().isEmpty());
    }

    @Test
    public void goodsWhoseNamesHoldTheKeywordComeSortedAndPaged() throws Exception {
        SearchAllActivity search = openSearchFromHome();
        ((EditText) search.findViewById(R.id.edit_text_search)).setText("e");
        search.findViewById(R.id.text_view_search).performClick();
        SearchResultActivity result = (SearchResultActivity) Screens.follow(search, Duration.ofSeconds(1));
        Looper2.runUntil(() -> result.goods.size() == 10);
        assertEquals(List.of("Green tea 250g", "Red apples 1kg"), titles(result.goods).subList(0, 2));
        assertTrue(Screens.visibleTexts(result).contains("Green tea 250g"));
        assertFalse(titles(result.goods).contains("Iron pot"));
        result.findViewById(R.id.image_view_change_layout).performClick(); // to the grid and back
        assertTrue(result.pullGridView.getRefreshableView().isShown() && Screens.visibleTexts(result).contains("Green tea 250g"));
        result.findViewById(R.id.image_view_change_layout).performClick();
        assertTrue(result.pullListView.isShown() && Screens.visibleTexts(result).contains("Green tea 250g"));

        result.findViewById(R.id.text_view_sale_volume).performClick();
        Looper2.runUntil(() -> result.goods.size() == 10);
        assertEquals("Tea cups, set of 4", result.goods.get(0).getTitle());
        result.findViewById(R.id.relative_layout_price).performClick();
        Looper2.runUntil(() -> result.goods.size() == 10);
        assertEquals("Clay teapot", result.goods.get(0).getTitle());
        result.findViewById(R.id.relative_layout_price).performClick();
        Looper2.runUntil(() -> result.goods.size() == 10);
        assertEquals("Apple juice", result.goods.get(0).getTitle());
        assertEquals("Orange juice", result.goods.get(1).getTitle());

        Screens.idle(Duration.ofMillis(500));
        Drag.pullUpAtEnd(result.pullListView);
        Looper2.runUntil(() -> result.goods.size() == 11);
        assertEquals("Clay teapot", result.goods.get(10).getTitle());
        Screens.idle(Duration.ofMillis(500));
        Drag.pullUpAtEnd(result.pullListView);
        Looper2.runUntil(() -> "No more results".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, result.goods.size());

        ListView list = result.pullListView.getRefreshableView();
        list.performItemClick(null, 1, 1);
        Product product = (Product) started(result, ProductActivity.class).getSerializableExtra("key_product");
        assertEquals(3009, product.getProductId());
        assertEquals(2001, product.getUserId());
    }

    @Test
    public void shopsWhoseNamesHoldTheKeywordAreListed() throws Exception {
        SearchAllActivity search = openSearchFromHome();
        ((EditText) search.findViewById(R.id.edit_text_search)).setText("tea");
        search.findViewById(R.id.relative_layout_search_shop).performClick();
        SearchShopResultActivity result = (SearchShopResultActivity) Screens.follow(search, Duration.ofSeconds(1));
        Looper2.runUntil(() -> result.shops.size() == 1);
        Screens.idle(Duration.ofMillis(300));
        List<String> texts = Screens.visibleTexts(result);
        assertTrue(texts.toString(), texts.contains("Tea House"));
        assertFalse(texts.contains("Green Farm"));
        assertFalse(result.isFinishing());

        result.shopListView.getRefreshableView().performItemClick(null, 1, 1);
        assertEquals(2002, started(result, ProviderShopActivity.class).getLongExtra("key_shop_user_id", 0));

        // ten more tea shops: a pull down shows the first page, a pull up the second
        for (int i = 0; i < 10; i++) {
            shop.server.table("shops").put(new JSONObject().put("shopId", 5100 + i).put("userId", 2100 + i).put("shopName", "Tea Stall " + i));
        }
        result.onPullDownToRefresh(result.shopListView);
        Looper2.runUntil(() -> result.shops.size() == 10);
        Screens.idle(Duration.ofMillis(500));
        Drag.pullUpAtEnd(result.shopListView);
        Looper2.runUntil(() -> result.shops.size() == 11);
    }

    @Test
    public void aCategoryOfTheCategoryTabListsItsGoods() throws Exception {
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.radio_button_category).performClick();
        Screens.idle(Duration.ofSeconds(2));
        GridView apples = null;
        int position = -1;
        for (GridView grid : grids(main.getWindow().getDecorView(), new ArrayList<>())) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                Object item = grid.getAdapter().getItem(i);
                if (item instanceof QueryCategoryResponse.CategoryTwo.CategoryThree
                        && "Apples".equals(((QueryCategoryResponse.CategoryTwo.CategoryThree) item).getCtgName())) {
                    apples = grid;
                    position = i;
                }
            }
        }
        apples.performItemClick(null, position, position);
        CategorySearchResultActivity result = (CategorySearchResultActivity) Screens.follow(main, Duration.ofSeconds(1));
        Looper2.runUntil(() -> result.goods.size() == 3);
        assertEquals(List.of("Red apples 1kg", "Green apples 1kg", "Apple juice"), titles(result.goods));
        List<String> texts = Screens.visibleTexts(result);
        assertTrue(texts.toString(), texts.contains("Apples") && texts.contains("Green apples 1kg"));
        result.findViewById(R.id.image_view_change_layout).performClick();
        assertTrue(Screens.visibleTexts(result).contains("Green apples 1kg"));
        assertFalse(result.pullListView.isShown());

        // The home tab's ad grid opens the same screen on an ad's goods.
        CategorySearchResultActivity ad = (CategorySearchResultActivity) Screens.launch(new Intent(main, CategorySearchResultActivity.class)
                .putExtra("isFromCateGory", false).putExtra("categoryThreeId", 4L).putExtra("categoryThreeName", "Kitchen"));
        Looper2.runUntil(() -> ad.goods.size() == 3);
        assertEquals(List.of("Iron pot", "Clay teapot", "Tea cups, set of 4"), titles(ad.goods));
    }

    @Test
    public void aProductTakenOffSaleIsNeitherOnHomeNorFound() throws Exception {
        shop.server.find("products", "itemId", 3004).put("status", 5); // its supplier took it off sale
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ListAdapter home = ((HeaderViewListAdapter) ((PullToRefreshListView) main.findViewById(R.id.pull_to_refresh_list_view_micro_shopping))
                .getRefreshableView().getAdapter()).getWrappedAdapter();
        Looper2.runUntil(() -> home.getCount() > 1);
        List<String> onHome = new ArrayList<>();
        for (int i = 0; i < home.getCount(); i++) {
            onHome.add(home.getItem(i) instanceof RecommendProduct ? ((RecommendProduct) home.getItem(i)).getTitle() : null);
        }
        assertTrue(onHome.toString(), onHome.contains("Red apples 1kg") && !onHome.contains("Green tea 250g"));

        SearchResultActivity result = (SearchResultActivity) Screens.launch(new Intent(main, SearchResultActivity.class)
                .putExtra("key_search_key_word", "tea 250g"));
        Looper2.runUntil(() -> result.goods.size() == 2);
        assertFalse(titles(result.goods).contains("Green tea 250g"));
    }

    private static List<GridView> grids(View view, List<GridView> found) {
        if (view instanceof GridView && view.isShown()) {
            found.add((GridView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            grids(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
