/*
 * Hosts five order-list fragments in a ViewPager with a matching row of five bottom tab labels,
 * and keeps the highlighted label, the shown page and the combined-payment bar in step. initData
 * reads the fragments list, so initFragments, called from onLoad, must have run before it. A tab
 * change can come from a label click, the page-change listener or an IndexEvent on the default
 * EventBus, and each path calls selectTab and setCurrentItem. Combined payment takes the ticked
 * orders from the wait-for-pay fragment, sums them into a PayRequest and hands it to
 * AllPayActivity.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.request.PayRequest;
import com.lorvono.ttwg.bean.response.OrderResponse;
import com.lorvono.ttwg.core.EventNames.IndexEvent;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.BaseFragment;
import com.lorvono.ttwg.ui.common.TabPagerAdapter;
import com.lorvono.ttwg.ui.pay.AllPayActivity;
import com.qlq.ly.R;

import java.util.ArrayList;

//我的订单
public class OrderListActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout combinePayLayout;//合并支付
    private Button combinePayButton;//合并支付
    private LinearLayout bottomTabLayout;
    private ViewPager viewPager;
    private TextView allView;
    private TextView waitForPayView;
    private TextView waitForReceiveView;
    private TextView waitForCommentView;
    private TextView returnGoodMoneyView;
    /**
     * Index from 0 to 4 that is shared by fragments, tabViews and the children of bottomTabLayout:
     * 0 all, 1 wait for pay, 2 wait for receive, 3 wait for comment, 4 return goods or money.
     */
    int currentTab = 0;

    private FragmentManager fragmentManager;
    private ArrayList<BaseFragment> fragments;
    private TabPagerAdapter pagerAdapter;

    /**
     * Holds five slots in the same order as fragments. selectTab loops over this length, so
     * bottomTabLayout needs at least five children.
     */
    private TextView[] tabViews = new TextView[5];

    @Override
    protected void onCreate(Bundle bundle) {
        setContentLayout(R.layout.activity_order_list);
        super.onCreate(bundle);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The fragments are created before the event registration, because the event handler loops
        // over them.
        initFragments();
        //注册事件总线
        EventBus.getDefault().register(this, "onOrderFragmentChangedEvent", IndexEvent.class);
    }

    @Override
    public void initViews() {
        viewPager = (ViewPager) findViewById(R.id.view_pager_order_list);
        bottomTabLayout = (LinearLayout) findViewById(R.id.linear_layout_bottom_tab);
        allView = (TextView) findViewById(R.id.text_view_all);
        waitForPayView = (TextView) findViewById(R.id.text_view_wait_for_pay);
        waitForReceiveView = (TextView) findViewById(R.id.text_view_wait_for_receive);
        waitForCommentView = (TextView) findViewById(R.id.text_view_wait_for_comment);
        returnGoodMoneyView = (TextView) findViewById(R.id.text_view_return_good_money);
        combinePayLayout = (RelativeLayout) findViewById(R.id.relative_layout_combine_pay);
        combinePayButton = (Button) findViewById(R.id.button_combine_pay);
    }


    /**
     * 初始化底部tab文字数组
     */
    private void initTabViews() {
        tabViews[0] = allView;
        tabViews[1] = waitForPayView;
        tabViews[2] = waitForReceiveView;
        tabViews[3] = waitForCommentView;
        tabViews[4] = returnGoodMoneyView;
    }

    /**
     * Resets all five labels to a white background and grey text, then paints only the chosen one
     * red. For example, selectTab(3) resets all five, hides the bar, clears the wait-for-pay
     * selection and paints index 3 red.
     */
    void selectTab(int tab) {
        for (int i = 0; i < tabViews.length; i++) {
            bottomTabLayout.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.white));
            tabViews[i].setTextColor(getResources().getColor(R.color.color_b8b8b8));
        }
        // Any tab other than wait-for-pay hides the combined-payment bar and clears that
        // fragment's ticked orders, so coming back to tab 1 starts with nothing selected.
        if (tab != 1) {
            combinePayLayout.setVisibility(View.GONE);

            OrderWaitForPayFragment waitForPayFragment = (OrderWaitForPayFragment) fragments.get(1);
            waitForPayFragment.clearSelection();
        }
        bottomTabLayout.getChildAt(tab).setBackgroundColor(getResources().getColor(R.color.color_red));
        tabViews[tab].setTextColor(getResources().getColor(R.color.color_red));
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_f3f3f3));
        titleBar.setTitle(R.string.title_order_list);
        initTabViews();
        // A limit of size minus 1, which is 4, keeps all five pages alive. This lets the casts of
        // fragments.get(1) in selectTab and combinePay act on a living fragment.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new TabPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);

        // The extra picks the opening tab and defaults to 0. It must lie in 0..4 because it
        // indexes both fragments and tabViews.
        int orderType = getIntent().getIntExtra("key_order_type", 0);
        currentTab = orderType;

        BaseOrderListFragment fragment = (BaseOrderListFragment) fragments.get(currentTab);
        // Only the opening fragment is set to auto-load.
        fragment.setAutoLoad(true);
        selectTab(currentTab);
        viewPager.setCurrentItem(currentTab);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化事件监听
     */
    @Override
    public void initListeners() {
        titleBar.setLeftActionClickListener(new OrderListBackListener(this));
        viewPager.setOnPageChangeListener(new OrderListPageChangeListener(this));
        allView.setOnClickListener(this);
        waitForPayView.setOnClickListener(this);
        waitForReceiveView.setOnClickListener(this);
        waitForCommentView.setOnClickListener(this);
        returnGoodMoneyView.setOnClickListener(this);
        combinePayButton.setOnClickListener(new OrderListActionListener(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps only the orders whose isSelected is true from the wait-for-pay fragment's list, then
     * pays them together.
     */
    final void combinePay() {
        ArrayList<OrderResponse.OrderInfo.Order> orderList = ((OrderWaitForPayFragment) fragments.get(1)).openShopping();

        ArrayList<OrderResponse.OrderInfo.Order> selectedOrderList = new ArrayList<>();
        for (int i = 0; i < orderList.size(); i++) {
            OrderResponse.OrderInfo.Order order = orderList.get(i);
            if (order.isSelected()) {
                selectedOrderList.add(order);
            }
        }

        Logger.log("----------------selectedOrderList-----------" + selectedOrderList.size());

        payOrders(selectedOrderList);
    }

    private void payOrders(ArrayList<OrderResponse.OrderInfo.Order> orderList) {
        PayRequest payRequest = new PayRequest();

        ArrayList<Long> orderIdList = new ArrayList<>();

        // Sums getAmountPayTotal over every order. For example, amounts 1200 and 800 give a
        // payAmount of 2000, in the same unit as the orders.
        long totalAmount = 0;
        for (OrderResponse.OrderInfo.Order order : orderList) {
            totalAmount += order.getAmountPayTotal();
            orderIdList.add(order.getId());
        }

        payRequest.setPayAmount(totalAmount);
        payRequest.setOrderIds(orderIdList);
        // The body joins the first order's user id, order id and create time with underscores. For
        // example, user 7 and order 42 give "7_42_" followed by the time.
        payRequest.setBody(orderList.get(0).getUserId()+"_"+orderList.get(0).getId()+"_" + orderList.get(0).getCreateTime());

        Intent intent = new Intent(this, AllPayActivity.class);
        intent.putExtra("key_pay_request", payRequest);

        Logger.log("----------------orderIds-----------" + orderList.size());
        startActivity(intent);
        // Finishing after the pay screen starts means going back from payment does not return to
        // this list.
        finish();
    }

    public void setCombinePayVisible(boolean visible) {
        combinePayLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Calls onSelected only on the given index and onUnselected on every other one. For example,
     * selected 2 notifies index 2 and unselects 0, 1, 3 and 4.
     */
    void updateFragments(int selected) {
        for (int i = 0; i < fragments.size(); i++) {
            if (i == selected) {
                fragments.get(i).onSelected();
            } else {
                fragments.get(i).onUnselected();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each label id to its tab index. An unknown id falls back to tab 0.
        switch (v.getId()) {
            case R.id.text_view_all:
                currentTab = 0;
                break;
            case R.id.text_view_wait_for_pay:
                currentTab = 1;
                break;
            case R.id.text_view_wait_for_receive:
                currentTab = 2;
                break;
            case R.id.text_view_wait_for_comment:
                currentTab = 3;
                break;
            case R.id.text_view_return_good_money:
                currentTab = 4;
                break;
            default:
                currentTab = 0;
                break;
        }
        selectTab(currentTab);
        viewPager.setCurrentItem(currentTab);
    }

    /**
     * 接收切换订单tab的事件
     * <p>
     * 切换到事件指定的tab,并刷新所有订单列表
     *
     * @param broadcastEvent 事件
     */
    public void onOrderFragmentChangedEvent(IndexEvent broadcastEvent) {
        // The event value is used directly as the tab index. After switching, every fragment is
        // refreshed, not only the one shown.
        if (broadcastEvent != null) {
            currentTab = broadcastEvent.getValue();
            selectTab(currentTab);
            viewPager.setCurrentItem(currentTab);
            for (BaseFragment fragment : fragments) {
                BaseOrderListFragment baseOrderListFragment = (BaseOrderListFragment) fragment;
                if (baseOrderListFragment != null) {
                    baseOrderListFragment.refreshOrders();
                }
            }
        }
    }

    /**
     * The order of these adds fixes the index mapping that is used by selectTab, onClick and the
     * order-type extra.
     */
    protected void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new OrderAllFragment());
        fragments.add(new OrderWaitForPayFragment());
        fragments.add(new OrderWaitForReceiveFragment());
        fragments.add(new OrderCommentedFragment());
        fragments.add(new ReturnedOrderListFragment());
        setFragments(fragments);
    }
}
