/*
 * Shows the signed-in user's followed shops in a pull-to-refresh list that pages through the
 * server ten at a time and lets rows be removed by swipe or in batch. setupViews builds the
 * adapter over the shared shops list before the first load. The callbacks in this package read and
 * change shops, shopAdapter, listView, totalPages and jsonParser on this fragment directly.
 * Pull-down restarts from page 1, and pull-up asks for the next page only while pageNo stays
 * within totalPages. Single and batch deletes remove rows from shops once the server reports
 * success.
 */
package com.lorvono.ttwg.ui.mine.attention;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.response.AttentionShopResponse.AttentionShopResponseData.ShopAttention;
import com.lorvono.ttwg.core.comment.CommentTaskBase;
import com.lorvono.ttwg.core.social.CollectManager;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseFragment;
import com.lorvono.ttwg.ui.common.Pull2RefreshSwipeMenuListView;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuCreator;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuListView;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AttentionShopFragment extends BaseFragment implements
		OnRefreshListener2<SwipeMenuListView>, AttentionShopView {

	private static final int FIRST_PAGE = 1;
	/**
	 * Sent as maxPageCount: the number of shops asked for per page.
	 */
	private static final int PAGE_SIZE = 10;

	Pull2RefreshSwipeMenuListView listView;
	AttentionShopAdapter shopAdapter;
	/**
	 * Shared with the adapter and with the callbacks, which add and remove rows in place; it is
	 * never replaced, so the adapter keeps seeing the same list.
	 */
	ArrayList<ShopAttention> shops = new ArrayList<ShopAttention>();
	private LinearLayout emptyLayout;
	private TextView tipView;
	private Button startButton;

	/**
	 * Page the next load will ask for; pull-down resets it to FIRST_PAGE and pull-up moves it
	 * forward one page.
	 */
	private int pageNo = FIRST_PAGE;
	@SuppressWarnings("unused")
	private final int pageSize = 0;
	/**
	 * Stays -1 until a non-empty page sets it from the response, so a pull-up before that finds no
	 * further page.
	 */
	int totalPages = -1;
	/**
	 * Created in initData and used by the callbacks to parse response bodies.
	 */
	CommentTaskBase jsonParser;
	/**
	 * Told after a successful batch delete so the host can refresh its selection state.
	 */
	SelectionChangedListener selectionCallback;

	public AttentionShopFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView is assigned before the base class call because bindViews reads it to find the
		// child views.
		rootView = inflater.inflate(R.layout.fragment_attention_shop, null);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void initData() {
		super.initData();
		jsonParser = new CommentTaskBase();
	}

	@Override
	public void bindViews() {
		listView = (Pull2RefreshSwipeMenuListView) rootView
				.findViewById(R.id.swipe_menu_list_view_attention_shop);
		emptyLayout = (LinearLayout) rootView
				.findViewById(R.id.linear_layout_list_empty);
		tipView = (TextView) rootView.findViewById(R.id.text_view_tip);
		startButton = (Button) rootView.findViewById(R.id.button_start_shopping);
	}

	@Override
	public void setupViews() {
		setupListView();
		// The adapter must exist before loading, since the load callback notifies it.
		loadAttentions();
	}

	/**
	 * 设置ListView属性
	 */
	private void setupListView() {
		SwipeMenuCreator creator = new SwipeMenuCreator2(this);

		// BOTH enables pull-down and pull-up, which drive onPullDownToRefresh and
		// onPullUpToRefresh.
		listView.setMode(Mode.BOTH);
		listView.getRefreshableView()
				.setMenuCreator(creator);
		// The tip is set up front so the empty layout already says there are no followed shops
		// before any data arrives.
		showEmptyTip(getHostActivity().getString(R.string.text_no_attention_shop));
		listView.getRefreshableView()
				.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
		shopAdapter = new AttentionShopAdapter(getHostActivity(), shops,
				new ProductSelectionChangeListener(this));
		listView.setAdapter(shopAdapter);
		// showEmptyTip changes only the text inside this empty layout.
		listView.setEmptyView(emptyLayout);
	}

	@Override
	public void bindListeners() {
		listView.getRefreshableView()
				.setOnMenuItemClickListener(new SwipeMenuItemClickListener(
						this));
		// The start-shopping button in the empty layout opens the home screen.
		startButton.setOnClickListener(new CancelAllClickListener(this));
		listView.setOnRefreshListener(this);
		listView.getRefreshableView()
				.setOnItemClickListener(new ShopItemClickListener(this));
	}

	final void openHome() {
		Intent it = new Intent(getHostActivity(), MainActivity.class);
		it.putExtra("key_intent_which_fragment", 0);
		startActivity(it);
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
	}

	@Override
	public void onEvent(int what, Object message) {
	}

	@Override
	public void enterEditMode() {
		// The adapter is null until setupListView runs, so these edit and selection calls do
		// nothing before then.
		if (shopAdapter != null) {
			shopAdapter.rebuildAndNotify(true);
		}
	}

	@Override
	public void exitEditMode() {
		if (shopAdapter != null) {
			shopAdapter.rebuildAndNotify(false);
		}
	}

	@Override
	public void checkAll() {
		if (shopAdapter != null) {
			shopAdapter.selectAll();
		}
	}

	@Override
	public void uncheckAll() {
		if (shopAdapter != null) {
			shopAdapter.clearSelection();
		}
	}

	@Override
	public void setSelectionChangedListener(SelectionChangedListener listener) {
		// Besides storing the listener, this sends a batch delete for the currently selected
		// shops, if any are selected.
		this.selectionCallback = listener;
		ArrayList<ShopAttention> selectedItems = shopAdapter
				.getSelectedItems();
		if (selectedItems != null && selectedItems.size() != 0) {
			StringBuffer idBuffer = new StringBuffer();
			int count = selectedItems.size();
			for (int index = 0; index < count; index++) {
				ShopAttention shopAttention = selectedItems.get(index);
				// Ids are joined with commas and no trailing comma, so selected ids 3, 7 and 9
				// give "3,7,9", which BatchDeleteCallback2 splits again.
				if (index < count - 1) {
					idBuffer.append(shopAttention.getId());
					idBuffer.append(",");
				} else {
					idBuffer.append(shopAttention.getId());
				}
			}
			batchDelete(idBuffer.toString());
		}
	}

	public ArrayList<ShopAttention> getShops() {
		return shops;
	}

	private void loadAttentions() {
		// 没有登录,提示
		Account account = App.getInstance().getAccount();
		// Without an account no request is sent: the toast and empty tip are shown and
		// onRefreshComplete is called so a pull that started this load still finishes.
		if (account == null) {
			ToastUtils.showToastRes(getHostActivity(),
					R.string.toast_no_login);
			showEmptyTip(getHostActivity().getString(R.string.text_no_attention_shop));
			listView.onRefreshComplete();
			return;
		}

		// The loading indicator is hidden in LoadShopsCallback.onFinish.
		getHostActivity().showLoading();
		HttpClient httpClient = HttpClient.create(HttpClientFactory
				.create(getHostActivity()));
		final HttpRequest request = new AppRequest(
				"http://collect.example/collect/shop/findShopCollects.html");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("userId", "" + account.getAccountId());
		// With pageNo 2 and PAGE_SIZE 10 the server is asked for the second ten shops, which the
		// callback appends to shops.
		params.put("pageNo", "" + pageNo);
		params.put("maxPageCount", "" + PAGE_SIZE);
		request.setParams(params);
		request.setMethod(HttpMethod.Post);
		httpClient.execute(request, new LoadShopsCallback(this));
	}

	/**
	 * Changes only the tip text, not its visibility.
	 */
	void showEmptyTip(String message) {
		tipView.setText(message);
	}

	/**
	 * Removes one shop on the server; CancelAttentionCallback removes the matching row on success
	 * and hides the loading indicator either way.
	 */
	void cancelAttention(long shopId) {
		getHostActivity().showLoading();
		CollectManager.getInstance(getHostActivity()).deleteShopCollect(shopId,
				new CancelAttentionCallback(this, shopId));
	}

	/**
	 * ids is the comma-joined list built in setSelectionChangedListener; the callback keeps it so
	 * it can remove the same rows on success.
	 */
	private void batchDelete(String ids) {
		getHostActivity().showLoading();
		HttpClient httpClient = HttpClient.create(HttpClientFactory
				.create(getHostActivity()));
		final HttpRequest request = new AppRequest(
				"http://collect.example/collect/shop/batDelShopCollect.html");
		request.setMethod(HttpMethod.Post);
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("ids", ids);
		request.setParams(params);
		httpClient.execute(request, new BatchDeleteCallback2(this, ids));
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<SwipeMenuListView> refreshView) {
		// Resets to the first page and drops old rows so the reload replaces the list instead of
		// appending. The adapter is notified of the cleared rows right away.
		pageNo = FIRST_PAGE;
		shops.clear();
		shopAdapter.notifyDataSetChanged();
		loadAttentions();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<SwipeMenuListView> refreshView) {
		// Moves ahead one page and keeps the new number only if that page exists. With totalPages
		// 3 and pageNo 3, pageNo becomes 4, is put back to 3, and the no-more toast is shown.
		pageNo++;
		if (pageNo <= totalPages) {
			loadAttentions();
		} else {
			pageNo--;
			// Posting runs the toast and onRefreshComplete after this callback returns instead of
			// inside it.
			listView.post(new ShowNoMoreRunnable(this));
		}
	}
}
