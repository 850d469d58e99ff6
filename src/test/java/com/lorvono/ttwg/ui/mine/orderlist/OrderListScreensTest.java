package com.lorvono.ttwg.ui.mine.orderlist;

import static com.lorvono.ttwg.ui.mine.orderlist.OrderTesting.confirmDialog;
import static com.lorvono.ttwg.ui.mine.orderlist.OrderTesting.inRow;
import static com.lorvono.ttwg.ui.mine.orderlist.OrderTesting.openOrders;
import static com.lorvono.ttwg.ui.mine.orderlist.OrderTesting.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.lorvono.ttwg.bean.request.PayRequest;
import com.lorvono.ttwg.ui.common.TabPagerAdapter;
import com.lorvono.ttwg.ui.pay.AllPayActivity;
import com.qlq.ly.R;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/** My orders: the lists by state, paged, and the actions on an order from the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class OrderListScreensTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() throws Exception {
        OrderTesting.signIn(shop.server);
    }

    @Test
    public void eachListShowsItsOrdersPaysChosenOnesTogetherAndPages() throws Exception {
        OrderListActivity orders = openOrders(R.id.relative_layout_all_order);
        List<String> all = Screens.visibleTexts(orders);
        assertTrue(all.contains("Red apples 1kg"));
        assertTrue(all.contains("Orange juice"));
        assertTrue(all.contains("Waiting for shipment"));

        orders.findViewById(R.id.text_view_wait_for_pay).performClick();
        Screens.idle(Duration.ofSeconds(1));
        List<String> toPay = Screens.visibleTexts(orders);
        assertTrue(toPay.contains("Red apples 1kg"));
        assertTrue(toPay.contains("Green tea 250g"));
        assertFalse(toPay.contains("Orange juice"));
        // Two unpaid orders chosen are paid together.
        inRow(orders, "Green Farm", R.id.check_box_all).performClick();
        inRow(orders, "Tea House", R.id.check_box_all).performClick();
        orders.findViewById(R.id.button_combine_pay).performClick();
        PayRequest both = (PayRequest) shadowOf(orders).getNextStartedActivity().getSerializableExtra("key_pay_request");
        assertEquals(2500 + 5000, both.getPayAmount());
        assertEquals(2, both.getOrderIds().size());

        // 31 more unpaid orders: the list shows 30 a page, pulling up brings the rest.
        for (int i = 0; i < 31; i++) {
            JSONObject copy = new JSONObject(row(shop.server, 9001).toString()).put("orderId", 8000 + i);
            shop.server.table("orders").put(copy);
        }
        orders = openOrders(R.id.relative_layout_order_wait_for_pay);
        BaseOrderListFragment toPayList = (BaseOrderListFragment) ((TabPagerAdapter) ((ViewPager) orders.findViewById(R.id.view_pager_order_list))
                .getAdapter()).getItem(1);
        ExpandableListView list = ((PullToRefreshExpandableListView) toPayList.listView).getRefreshableView();
        assertEquals(30, list.getExpandableListAdapter().getGroupCount());
        toPayList.onPullUpToRefresh(toPayList.listView);
        Screens.idle(Duration.ofSeconds(1));
        assertEquals(33, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void cancelDeleteConfirmReceiptAndPayFromTheList() throws Exception {
        OrderListActivity orders = openOrders(R.id.relative_layout_all_order);

        inRow(orders, "Red apples 1kg", R.id.button_cancel_pay).performClick();
        confirmDialog();
        assertEquals(2, row(shop.server, 9001).getInt("status"));

        inRow(orders, "Orange juice", R.id.button_delete_order).performClick();
        confirmDialog();
        assertNull(row(shop.server, 9008));
        assertFalse(Screens.visibleTexts(orders).contains("Orange juice"));

        inRow(orders, "Navel oranges 2kg", R.id.button_verify_goods).performClick();
        confirmDialog();
        assertEquals(5, row(shop.server, 9004).getInt("status"));
        // Received orders move to the list of those waiting for a comment, which it then shows.
        assertEquals(3, ((ViewPager) orders.findViewById(R.id.view_pager_order_list)).getCurrentItem());
        assertTrue(Screens.visibleTexts(orders).contains("Navel oranges 2kg"));

        orders.findViewById(R.id.text_view_all).performClick();
        Screens.idle(Duration.ofSeconds(1));
        inRow(orders, "Green tea 250g", R.id.button_pay).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(AllPayActivity.class.getName(), pay.getComponent().getClassName());
        PayRequest request = (PayRequest) pay.getSerializableExtra("key_pay_request");
        assertEquals(5000, request.getPayAmount());
        assertEquals(Long.valueOf(9002), request.getOrderIds().get(0));
    }
}
