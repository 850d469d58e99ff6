/*
 * Shows the logged-in user's orders of one type in a pull-to-refresh expandable list, fetched from
 * the server page by page. loadOrders sends a GET with the account id, orderType, pageNum and
 * PAGE_SIZE, and hands the reply to OrderListCallback. That callback writes straight into this
 * fragment's fields: it appends new orders to the shared orders list, sets totalPage and loaded,
 * and refreshes the adapter. Pulling down clears the list and goes back to the first page, while
 * pulling up moves pageNum forward only while it stays within totalPage. OrderEvent posts on
 * EventBus update or remove entries in place, so the subscription made in initData is dropped in
 * onDestroy.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.response.OrderResponse.OrderInfo.Order;
import com.lorvono.ttwg.core.EventNames.OrderEvent;
import com.lorvono.ttwg.lithttp.core.http.data.JsonParser;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.lithttp.core.util.log.ErrorReporter;
import com.lorvono.ttwg.ui.BaseFragment;
import com.qlq.ly.R;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public abstract class BaseOrderListFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ExpandableListView> {
	private Button startShoppingButton;

	protected PullToRefreshExpandableListView listView;
	/**
	 * Built in setupViews over the orders list itself, so the callbacks and the EventBus handler
	 * change orders directly and then call notifyDataSetChanged for the change to show.
	 */
	protected OrderListAdapter adapter;
	/**
	 * 订单列表
	 */
	protected ArrayList<Order> orders = new ArrayList<Order>();
	/**
	 * 记录订单是否载入
	 */
	protected boolean loaded = false;

	private View emptyView;
	/**
	 * Bound to the looper of the thread that constructs the fragment; used to post
	 * LoadMoreRunnable when a pull-up finds no further page.
	 */
	private Handler handler = new Handler();
	/**
	 * 页面号
	 */
	private int pageNum = FIRST_PAGE;
	/**
	 * Sent as the rows query parameter of every list request.
	 */
	private static final int PAGE_SIZE = 30;
	/**
	 * pageNum starts here, and refreshOrders sets it back here.
	 */
	private static final int FIRST_PAGE = 1;
	/**
	 * 订单类型
	 */
	protected int orderType;
	/**
	 * 总页码
	 */
	int totalPage;
	/**
	 * 是否第一页为空
	 */
	boolean firstPageEmpty = true;

	/**
	 * Created in initData and read by OrderListCallback to parse list replies, so initData must
	 * run before any load.
	 */
	JsonParser jsonParser;

	/**
	 * OrderListCallback.onFailure writes the network error text here.
	 */
	TextView tipView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_order_base, null);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Set through setAutoLoad; when true, setupViews calls lazyLoad once the adapter is attached,
	 * so it has to be set before setupViews runs.
	 */
	private boolean autoLoad;

	@Override
	public void initData() {
		jsonParser = new JsonParser();
		// Subscribes the method named onOrderStatusChangedEvent to OrderEvent posts by its name,
		// so renaming that method would stop list updates without a compile error.
		EventBus.getDefault().register(this, "onOrderStatusChangedEvent", OrderEvent.class);
	}

	@Override
	public void findViews() {
		emptyView = rootView.findViewById(R.id.linear_layout_order_list_empty);
		startShoppingButton = (Button) rootView.findViewById(R.id.button_start_shopping);

		listView = (PullToRefreshExpandableListView) rootView.findViewById(R.id.list_view_order);
		tipView = (TextView) rootView.findViewById(R.id.text_view_tip);
	}

	@Override
	public void setupViews() {
		// GroupClickConsumer consumes every group click, so a tap can never collapse or expand a
		// group.
		listView.getRefreshableView().setOnGroupClickListener(new GroupClickConsumer(this));

		// BOTH turns on pull-down, which reloads from page one, and pull-up, which loads the next
		// page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setEmptyView(this.emptyView);
		adapter = new OrderListAdapter(getBaseActivity(), orders);
		// Starts the adapter without checkboxes and with nothing selected; both methods are
		// public, so a subclass can change this initial state.
		resetAdapterGroups();
		resetAdapterChildren();

		listView.getRefreshableView().setAdapter(adapter);

		if (autoLoad) {
			lazyLoad();
		}

	}

	@Override
	public void setListeners() {
		startShoppingButton.setOnClickListener(this);
		listView.setOnRefreshListener(this);
	}

	public void resetAdapterGroups() {
		adapter.setShowCheckBoxes(false);
	}

	public void resetAdapterChildren() {
		adapter.setAllSelected(false);
	}

	@Override
	public void lazyLoad() {
		// loaded is cleared when each load starts and set by OrderListCallback once a successful
		// reply carries data, so a page already shown is not fetched again; nothing happens
		// without an activity.
		if (!loaded && getBaseActivity() != null) {
			loadOrders();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onInvisible() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onMessage(int what, Object message) {
	}

	public void loadOrders() {

		Account account = App.getInstance().getAccount();
		if (account == null) {
			ToastUtils.showToastRes(getBaseActivity(), R.string.toast_no_login);
			return;
		}
		getBaseActivity().showLoading();
		// Cleared before sending, so if this request fails or its reply has no data, a later
		// lazyLoad tries again.
		loaded = false;

		HttpClient client = HttpClient.create(HttpClientFactory.create(getBaseActivity()));

		Logger.logWithTag("GetOrderList", "mOrderType-->" + orderType);
		// Example: orderType 2 on pageNum 1 gives type=2&pageNum=1&rows=30 in the query.
		String url = String.format("https://api.shop.example/trade/order/queryList.html?userId=%d&type=%d&pageNum=%d&rows=%d",account.getAccountId(),orderType, pageNum, PAGE_SIZE);
		HttpRequest request = new AppRequest(url);
		request.setMethod(HttpMethod.Get);
		// The reply arrives later through OrderListCallback, whose onFinish hides the loading
		// indicator shown above.
		client.execute(request, new OrderListCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_start_shopping:
			openShopping();
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		// 下拉刷新
		refreshOrders();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		// 上拉加载
		pageNum++;
		Logger.log("----------------------mTotalPage-------" + totalPage);
		Logger.log("----------------------mCurrentPageNO-------" + pageNum);
		// Example: with totalPage 3, a pull-up on page 3 makes pageNum 4, which is past totalPage,
		// so pageNum drops back to 3, no request is sent, and LoadMoreRunnable is posted to run
		// after this callback returns.
		if (totalPage >= pageNum) {
			loadOrders();
		} else {
			pageNum--;
			handler.post(new LoadMoreRunnable(this));
		}
	}

	/**
	 * Linear scan that compares ids; a null order is reported as absent. OrderListCallback uses it
	 * to skip orders already listed, for example when a page is fetched twice.
	 */
	boolean containsOrder(Order order) {
		if (order != null) {
			for (Order or : orders) {
				if (order.getId() == or.getId()) {
					return true;
				}
			}
		}
		return false;
	}

	public void onOrderStatusChangedEvent(OrderEvent orderEvent) {
		// 订单状态改变之后需要更新列表
		Order order = orderEvent.getOrder();
		if (order != null) {
			ErrorReporter.report("Comment", "onOrderStatusChangedEvent");
			// order is non-null here, so the shown isInvalidOrder returns false and the matching
			// entry is removed; the other branch runs only if a subclass overrides isInvalidOrder.
			if (!isInvalidOrder(order)) { // 从列表中移除
				for (Order or : orders) {
					if (or.getId() == order.getId()) {
						// The break right after remove ends the for-each loop before it moves on
						// over the changed list.
						orders.remove(or);
						break;
					}
				}
			} else {
				// This branch copies the new status and comment flag onto every entry with the
				// same id, or appends the order when no entry matches.
				boolean contains = false;
				for (Order or : orders) {
					if (or.getId() == order.getId()) {
						contains = true;
						or.setOrderStatus(order.getOrderStatus());
						or.setIsComment(order.getIsComment());
					}
				}
				if (!contains) {
					orders.add(order);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns true only for null. It is public and not final, so a subclass can override it to
	 * change which branch onOrderStatusChangedEvent takes.
	 */
	public boolean isInvalidOrder(Order order) {
		if (order == null) {
			return true;
		}
		return false;
	}

	public void refreshOrders() {
		// Goes back to page one and empties the list before reloading; if setupViews has not yet
		// built the adapter, the list is cleared but nothing is fetched.
		pageNum = FIRST_PAGE;
		orders.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			loadOrders();
		}
	}

	private void openShopping() {
		Intent intent = new Intent(getBaseActivity(), MainActivity.class);
		intent.putExtra("key_intent_which_fragment", 0);
		startActivity(intent);
	}

	/**
	 * Expands every group, because GroupClickConsumer stops the user from doing it;
	 * OrderListCallback calls this after each page that has orders.
	 */
	protected void expandAllGroups(OrderListAdapter adapter) {
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.getRefreshableView().expandGroup(i);
		}
	}

	public void setAutoLoad(boolean autoLoad) {
		this.autoLoad = autoLoad;
	}

}
