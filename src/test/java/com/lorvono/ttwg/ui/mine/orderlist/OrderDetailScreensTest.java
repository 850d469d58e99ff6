package com.lorvono.ttwg.ui.mine.orderlist;

import static com.lorvono.ttwg.ui.mine.orderlist.OrderTesting.confirmDialog;
import static com.lorvono.ttwg.ui.mine.orderlist.OrderTesting.inRow;
import static com.lorvono.ttwg.ui.mine.orderlist.OrderTesting.openOrders;
import static com.lorvono.ttwg.ui.mine.orderlist.OrderTesting.row;
import static com.lorvono.ttwg.ui.mine.orderlist.OrderTesting.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorvono.ttwg.App;
import com.qlq.ly.R;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** One order's detail and its actions, the parcel's traces, and the closing screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class OrderDetailScreensTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() throws Exception {
        OrderTesting.signIn(shop.server);
    }

    @Test
    public void detailShowsTheOrderAndConfirmsReceiptOrCancels() throws Exception {
        OrderListActivity orders = openOrders(R.id.relative_layout_all_order);
        tapRow(orders, "Navel oranges 2kg");
        Activity detail = Screens.follow(orders, Duration.ofSeconds(2));
        assertTrue(detail instanceof OrderDetailActivity);
        List<String> texts = Screens.visibleTexts(detail);
        assertTrue(texts.contains("Shipped"));
        assertTrue(texts.contains("Consignee: Ann"));
        assertTrue(texts.contains("9004"));
        assertTrue(texts.contains("Green apples 1kg"));
        assertTrue(texts.contains("On the way,Arrived at Xihu station"));
        detail.findViewById(R.id.button_verify_goods).performClick();
        confirmDialog();
        assertEquals(5, row(shop.server, 9004).getInt("status"));
        assertTrue(detail.isFinishing());

        // The list went on to the orders waiting for a comment; back to all of them.
        assertTrue(Screens.visibleTexts(orders).contains("Navel oranges 2kg"));
        orders.findViewById(R.id.text_view_all).performClick();
        Screens.idle(Duration.ofSeconds(1));
        tapRow(orders, "Green tea 250g");
        detail = Screens.follow(orders, Duration.ofSeconds(2));
        assertTrue(Screens.visibleTexts(detail).contains("Waiting for payment"));
        detail.findViewById(R.id.button_cancel_pay).performClick();
        confirmDialog();
        assertEquals(2, row(shop.server, 9002).getInt("status"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void cancellingOrDeletingWhenSignedOutOnlyAsksToLogIn() throws Exception {
        OrderListActivity orders = openOrders(R.id.relative_layout_all_order);
        tapRow(orders, "Green tea 250g");
        OrderDetailActivity detail = (OrderDetailActivity) Screens.follow(orders, Duration.ofSeconds(2));
        tapRow(orders, "Orange juice");
        OrderDetailActivity closed = (OrderDetailActivity) Screens.follow(orders, Duration.ofSeconds(2));
        App.getInstance().setAccount(null); // as logging out does
        detail.findViewById(R.id.button_cancel_pay).performClick();
        confirmDialog();
        assertEquals(detail.getString(R.string.toast_no_login), ShadowToast.getTextOfLatestToast());
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("loading_dialog"));
        closed.findViewById(R.id.button_delete_order).performClick();
        Screens.idle(Duration.ofMillis(100));
        assertNull(closed.getSupportFragmentManager().findFragmentByTag("loading_dialog"));
    }

    @Test
    public void logisticsShowTheParcelsStepsNewestFirst() throws Exception {
        OrderListActivity orders = openOrders(R.id.relative_layout_order_wait_for_receive);
        inRow(orders, "Navel oranges 2kg", R.id.button_check_logistics_receive).performClick();
        Activity logistics = Screens.follow(orders, Duration.ofSeconds(2));
        assertTrue(logistics instanceof LogisticsDetailActivity);
        List<String> texts = Screens.visibleTexts(logistics);
        assertTrue(texts.contains("SF Express"));
        assertTrue(texts.contains("SF1000000001"));
        int newest = texts.indexOf("Arrived at Xihu station");
        assertTrue(newest >= 0 && newest < texts.indexOf("Picked up in Hangzhou"));
    }

    @Test
    public void closingScreensShowAndLeadOn() throws Exception {
        Activity trading = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), OrderTradingSuccessActivity.class));
        assertTrue(Screens.visibleTexts(trading).contains("Trade succeeded"));
        trading.findViewById(R.id.relative_layout_action_left).performClick();
        assertTrue(trading.isFinishing());

        Activity trade = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), TradeSuccessActivity.class));
        assertTrue(Screens.visibleTexts(trade).contains("Trade succeeded"));
        trade.findViewById(R.id.button_order_detail).performClick();
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(trade).getNextStartedActivity().getComponent().getClassName());
        trade.findViewById(R.id.button_comment).performClick();
        assertEquals(OrderCommentActivity.class.getName(), shadowOf(trade).getNextStartedActivity().getComponent().getClassName());
    }
}
