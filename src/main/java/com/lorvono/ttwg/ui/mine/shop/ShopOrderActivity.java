/*
 * Shows the signed-in user's orders a page at a time in a pull-to-refresh expandable list. Pulling
 * down resets the page counter and clears the shared orders list before reloading; pulling up asks
 * for the page after currentPage. Each GET request is built from the account id, order type 0, the
 * 1-based page number and a page size of 20. It filters by itemUserId when the activity is opened
 * with the key_supplier extra and by shareUserId otherwise, and the reply goes to
 * ShopOrderLoadCallback.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.response.OrderResponse.OrderInfo.Order;
import com.lorvono.ttwg.lithttp.core.http.data.JsonParser;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity;
import com.qlq.ly.R;

import java.util.ArrayList;

/**
 * 订单
 */
public class ShopOrderActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ExpandableListView> {
	private static final int DEFAULT_ORDER_TYPE = 0;
	private static final int PAGE_SIZE = 20;
	PullToRefreshExpandableListView listView;
	private View emptyView;
	private Button startShoppingButton;
	OrderListAdapter adapter;
	JsonParser orderHelper = new JsonParser();
	ArrayList<Order> orders = new ArrayList<>();
	int currentPage = 0;
	boolean hasMore = true;
	private boolean isSupplier = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setLayoutId(R.layout.activity_shop_order);
		super.onCreate(savedInstanceState);
		// Read before loadOrders because the request URL depends on it.
		isSupplier = getIntent().getBooleanExtra("key_supplier", false);
		loadOrders();
	}

	@Override
	public void findViews() {
		emptyView = findViewById(R.id.linear_layout_order_list_empty);
		listView = (PullToRefreshExpandableListView) findViewById(R.id.list_view_order);
		startShoppingButton = (Button) findViewById(R.id.button_start_shopping);
	}

	@Override
	public void initViews() {
		actionLeftLayout.setRightActionVisible(0);
		actionLeftLayout.setTitle(R.string.shop_order);

		// The adapter shares this activity's orders instance, so clearing or filling it here
		// changes what the list shows once the adapter is notified.
		adapter = new OrderListAdapter(this, orders, listView);
		listView.getRefreshableView().setAdapter(adapter);
		int groupCount = listView.getRefreshableView().getCount();
		for (int i = 0; i < groupCount; i++) {
			listView.getRefreshableView().collapseGroup(i);
		}
		listView.getRefreshableView().setOnGroupClickListener(new ShopOrderGroupClickListener(this));
		listView.getRefreshableView().setEmptyView(emptyView);
		// BOTH turns on pull-down and pull-up, which call onPullDownToRefresh and
		// onPullUpToRefresh respectively.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	@Override
	public void setListeners() {
		actionLeftLayout.setOnClickListener(new ShopOrderCloseListener(this));
		listView.setOnRefreshListener(this);
		startShoppingButton.setOnClickListener(new ShopOrderRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		// The page is reset and the stale rows are cleared before loading, so the request asks for
		// page 1 and old orders are not shown in the meantime.
		currentPage = 0;
		orders.clear();
		adapter.notifyDataSetChanged();
		loadOrders();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		loadOrders();
	}

	private void loadOrders() {
		Account account = App.getInstance().getAccount();
		// With no signed-in account, nothing is requested and no progress is shown.
		if (account != null) {
			showProgress();
			HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
			String template = "http://orders.example" + (isSupplier ? "/trade/order/queryList.html?itemUserId=%d&type=%d&pageNum=%d&rows=%d"
					: "/trade/order/queryList.html?shareUserId=%d&type=%d&pageNum=%d&rows=%d");
			long userId = account.getAccountId();
			// The server page number is 1-based: with currentPage 0, the URL carries pageNum=1 and
			// rows=20 (type=0).
			String url = String.format(template, userId, DEFAULT_ORDER_TYPE, currentPage + 1, PAGE_SIZE);
			HttpRequest request = new AppRequest(url);
			request.setMethod(HttpMethod.Get);
			httpClient.execute(request, new ShopOrderLoadCallback(this));
		}
	}


	/**
	 * Returns to MainActivity with the key_intent_which_fragment extra set to 0.
	 */
	final void openMainPage() {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("key_intent_which_fragment", 0);
		startActivity(intent);
	}
}
