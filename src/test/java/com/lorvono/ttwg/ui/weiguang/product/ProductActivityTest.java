package com.lorvono.ttwg.ui.weiguang.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.common.CartItem;
import com.lorvono.ttwg.bean.common.ShopCart;
import com.lorvono.ttwg.bean.response.RecommendProduct;
import com.lorvono.ttwg.core.social.LocalDataQuery;
import com.lorvono.ttwg.ui.weiguang.shopping.CheckOrderActivity;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The product page opened from the home tab's list: detail, pictures, tabs, SKU window, cart, buying, collecting. */
@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    private ProductActivity openFromHome(String title) throws Exception {
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.idle(Duration.ofSeconds(2));
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.pull_to_refresh_list_view_micro_shopping)).getRefreshableView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof RecommendProduct && title.equals(((RecommendProduct) item).getTitle())) {
                list.performItemClick(null, i, i);
                ProductActivity product = (ProductActivity) Screens.follow(main, Duration.ofSeconds(2));
                Looper2.runUntil(() -> product.detailResponse != null);
                Screens.idle(Duration.ofSeconds(1));
                return product;
            }
        }
        throw new AssertionError(title + " is not on the home list");
    }

    private void signIn() throws Exception {
        shop.server.data.getJSONObject("sessions").put("t1", 1001);
        Account account = new Account();
        account.setAccountId(1001);
        account.setCookie("session=t1");
        App.getInstance().setAccount(account);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RadioButton option(View root, String name) {
        if (root instanceof RadioButton && name.equals(((RadioButton) root).getText().toString())) {
            return (RadioButton) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RadioButton found = option(((ViewGroup) root).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void detailPicturesDescriptionParametersAndPagedCommentsShowWhatTheServerHolds() throws Exception {
        ProductActivity product = openFromHome("Red apples 1kg");
        List<String> texts = Screens.visibleTexts(product);
        assertTrue(texts.toString(), texts.contains("Red apples 1kg"));
        assertTrue(texts.contains("12.50"));
        assertEquals("Please choose: Size Grade", text(product.getWindow().getDecorView(), R.id.text_view_choose_sku));
        assertEquals("Comments (7)", text(product.getWindow().getDecorView(), R.id.text_comment_count));
        assertEquals("Good: 71%", text(product.getWindow().getDecorView(), R.id.text_view_high_praise_rate));
        assertEquals("Green Farm", text(product.getWindow().getDecorView(), R.id.text_view_shop_name));
        ViewGroup inline = (ViewGroup) product.findViewById(R.id.linear_layout_comment);
        assertEquals(2, inline.getChildCount());
        assertEquals("Sweet and crisp", text(inline.getChildAt(0), R.id.text_view_description));
        assertEquals("An*", text(inline.getChildAt(0), R.id.text_view_buyer_name));

        ViewPager pictures = (ViewPager) product.findViewById(R.id.view_pager_picture);
        assertEquals(3, pictures.getAdapter().getCount());
        pictures.getChildAt(0).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window instanceof PictureDetailWindow && window.isShowing());
        assertEquals(3, ((ViewPager) window.getContentView().findViewById(R.id.view_pager_picture_detail)).getAdapter().getCount());
        window.dismiss();

        // Scrolled to the bottom of the product, a pull up from its last line turns to the details below.
        ScrollViewContainer container = (ScrollViewContainer) product.findViewById(R.id.scrollview_container_detail);
        ScrollView upper = (ScrollView) container.getChildAt(0);
        upper.scrollTo(0, upper.getChildAt(0).getMeasuredHeight() - upper.getMeasuredHeight());
        Drag.by(container, container.getHeight() - 10, -container.getHeight() * 0.8f);
        Looper2.runUntil(() -> shadowOf(webView(product)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(webView(product)).getLastLoadDataWithBaseURL().data.contains("Crisp red apples, picked this week."));
        assertTrue(Screens.visibleTexts(product).contains("Product details"));

        product.findViewById(R.id.text_view_product_parameter).performClick();
        Screens.idle(Duration.ofMillis(500));
        texts = Screens.visibleTexts(product);
        assertTrue(texts.toString(), texts.contains("Origin") && texts.contains("Yantai") && texts.contains("Cool and dry"));

        product.findViewById(R.id.text_view_comment).performClick();
        CommentFragment comments = (CommentFragment) product.detailPages.get(2);
        Looper2.runUntil(() -> comments.comments.size() == 5);
        Screens.idle(Duration.ofMillis(500));
        texts = Screens.visibleTexts(product);
        assertTrue(texts.toString(), texts.contains("Sweet and crisp") && texts.contains("An*"));
        Drag.pullUpAtEnd((PullToRefreshListView) comments.refreshLayout);
        Looper2.runUntil(() -> comments.comments.size() == 7);
        assertEquals("Too small for me", comments.comments.get(6).getDescription());
        Screens.idle(Duration.ofMillis(500));
        Drag.pullUpAtEnd((PullToRefreshListView) comments.refreshLayout);
        Looper2.runUntil(() -> "No more".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, comments.comments.size());
    }

    @Test
    public void aChosenSkuAndQuantityGoIntoTheCartAndTheBadgeFollows() throws Exception {
        ProductActivity product = openFromHome("Red apples 1kg");
        product.findViewById(R.id.text_view_add_2_cart).performClick();
        SkuPopupWindow sku = product.skuWindow;
        assertTrue(sku.isShowing());
        View window = sku.getContentView();

        window.findViewById(R.id.text_view_add_2_cart).performClick();
        assertEquals("Please choose every option", ShadowToast.getTextOfLatestToast());
        assertFalse(option(window, "Second").isChecked());

        option(window, "Large").performClick();
        option(window, "First").performClick();
        assertEquals("In stock: 10", text(window, R.id.text_view_stock));
        window.findViewById(R.id.image_view_add).performClick();
        assertEquals("2", text(window, R.id.text_view_num_buy));
        assertEquals("Total: ¥30.00", text(window, R.id.text_view_total_price));
        window.findViewById(R.id.text_view_add_2_cart).performClick();

        assertFalse(sku.isShowing());
        assertEquals("Added to the cart", ShadowToast.getTextOfLatestToast());
        CartItem line = LocalDataQuery.getCartItemBySku(3001, 30012);
        assertEquals(2, line.getNumber());
        assertEquals(1500, line.getCurrentPrice());
        assertEquals("Large First", line.getSkuValue());
        assertEquals(View.VISIBLE, product.cartAmountView.getVisibility());
        assertEquals("2", ReflectionHelpers.getField(product.cartAmountView, "text"));

        product.findViewById(R.id.text_view_add_2_cart).performClick();
        window.findViewById(R.id.text_view_add_2_cart).performClick();
        assertEquals(4, LocalDataQuery.getCartItemBySku(3001, 30012).getNumber());
        assertEquals("4", ReflectionHelpers.getField(product.cartAmountView, "text"));
    }

    @Test
    public void buyNowOpensTheOrderCheckWithTheChosenSku() throws Exception {
        signIn();
        ProductActivity product = openFromHome("Red apples 1kg");
        product.findViewById(R.id.text_view_buy_now).performClick();
        View window = product.skuWindow.getContentView();
        option(window, "Small").performClick();
        option(window, "First").performClick();
        window.findViewById(R.id.text_view_buy_now).performClick();

        Intent order = shadowOf(product).getNextStartedActivity();
        assertEquals(CheckOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getBooleanExtra("key_is_buy_now", false));
        @SuppressWarnings("unchecked")
        ArrayList<ShopCart> carts = (ArrayList<ShopCart>) order.getSerializableExtra("key_shop_cart");
        assertEquals(1, carts.size());
        assertEquals(2001, carts.get(0).getCartShop().getUserId());
        CartItem item = carts.get(0).getCartItemList().get(0);
        assertEquals(3001, item.getItemId());
        assertEquals(30011, item.getSkuId());
        assertEquals(1, item.getNumber());
        assertEquals(1250, item.getCurrentPrice());
        assertTrue(item.isChosen());
        assertNull(LocalDataQuery.getCartItemBySku(3001, 30011));
    }

    @Test
    public void collectingNeedsSignInThenCollectsAndUncollects() throws Exception {
        ProductActivity product = openFromHome("Green tea 250g");
        product.findViewById(R.id.image_view_collect).performClick();
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());

        signIn();
        product.findViewById(R.id.image_view_collect).performClick();
        Looper2.runUntil(() -> product.collected);
        assertEquals("Added to your favourites", ShadowToast.getTextOfLatestToast());
        JSONArray collects = shop.server.data.getJSONArray("itemCollects");
        assertEquals(1, collects.length());
        assertEquals(1001, collects.getJSONObject(0).getLong("userId"));
        assertEquals(3004, collects.getJSONObject(0).getLong("itemId"));

        product.findViewById(R.id.image_view_collect).performClick();
        Looper2.runUntil(() -> !product.collected);
        assertEquals("Removed from your favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(0, collects.length());
    }

    @Test
    public void aShopOwnerDistributesTheProductAndStopsAgain() throws Exception {
        shop.signIn("t2", 2001);
        ProductActivity product = openFromHome("Iron pot");
        product.findViewById(R.id.text_view_distribution).performClick();
        Looper2.runUntil(() -> "You now distribute this product".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2001, shop.server.find("distributions", "itemId", 3007).getLong("userId"));

        product.findViewById(R.id.text_view_off_shelf).performClick();
        Looper2.runUntil(() -> "The product was taken off the shelf".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shop.server.find("distributions", "itemId", 3007));
    }

    private static WebView webView(ProductActivity product) {
        return (WebView) ((GraphicDetailFragment) product.detailPages.get(0)).refreshLayout.getRefreshableView();
    }
}
