/*
 * Shows the user's saved products in a pull-to-refresh grid, one page of pageSize items at a time.
 * onStart, onRefresh and onLoadMore each start a LoadThread, which runs loadCollections off the
 * main thread with a start offset, an end offset and an action code. loadCollections queries the
 * collection records, fetches the matching products and posts them onto productList on the main
 * thread. It then sends the action code to updateHandler, which builds the adapter, finishes a
 * refresh or finishes a load-more. currentPage, pageCount and totalCount carry the paging state
 * between calls.
 */
package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvono.adapter.ShoucangAdapter;
import com.lorvono.bean.ProductItem;
import com.lorvono.data.ContentItem;
import com.lorvono.data.Query;
import com.lorvono.util.ClickGuard;
import com.lorvono.util.MyApp;
import com.lorvono.widget.ActivityStack;
import com.lorvono.widget.ToastUtil;
import com.lorvono.widget.extendlistview.OnRefreshListener;
import com.lorvono.widget.extendlistview.PullToRefreshLayout;
import com.lorvono.widget.extendlistview.PullableGridView;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

public class ShoucangActivity extends BaseActivity implements OnRefreshListener{
	PullToRefreshLayout refreshLayout;
	PullableGridView gridView;
	ShoucangAdapter adapter;
	List products;
	List productList = new ArrayList();
	TextView  loadingView;
	List productIds;
	private FrameLayout titleLayout;
	/**
	 * 1-based; page n covers offsets (n-1)*pageSize up to n*pageSize.
	 */
	private int currentPage = 1;
	int totalCount = 0;
	int pageSize = 10;
	int pageCount = 0;
	/**
	 * Created on the main thread, so runnables posted from the loader run there.
	 */
	private Handler handler = new Handler();

	// 分页加载收藏的商品
	static void loadCollections(ShoucangActivity activity, int start, int end, int action) {
		Query query = Query.from("Content").join("mycollections").where("type", "eic", "mycollections")
				.where("my.deleted", "=", "0").where("my.profileid", "=", MyApp.getInstance().getProfileId())
				.orderBy("published", "@D").start(start).end(end);
		List list = query.fetch();
		// The total comes from the query, not from the page: 23 records with pageSize 10 give (23
		// + 9) / 10 = 3 pages.
		activity.totalCount = query.total;
		activity.pageCount = (activity.totalCount + activity.pageSize - 1) / activity.pageSize;
		activity.productIds = new ArrayList();
		if (list.size() > 0) {
			for (Object o : list) {
				if (o instanceof ContentItem) {
					ContentItem item = (ContentItem) o;
					activity.productIds.add(item.fields.get("productid").toString());
				}
			}
			// Products are fetched by id in one call, in whatever order that call returns them.
			List items = ContentItem.findByIds(activity.productIds, "products", 4);
			List loaded = new ArrayList();
			for (ContentItem item : (List<ContentItem>) items) {
				ProductItem product = new ProductItem();
				product.thumbnail = "" + item.fields.get("productthumbnail");
				product.logo = "" + item.fields.get("productlogo");
				product.shopPrice = "" + item.fields.get("shop_price");
				product.productName = "" + item.fields.get("productname");
				product.productId = item.id;
				loaded.add(product);
			}
			activity.products = new ArrayList();
			// 按收藏顺序排列商品
			for (int i = 0; i < activity.productIds.size(); i++) {
				for (int k = 0; k < loaded.size(); k++) {
					if (((String) activity.productIds.get(i)).equals(((ProductItem) loaded.get(k)).productId)) {
						activity.products.add((ProductItem) loaded.get(k));
					}
				}
			}
			// The grid's list is added to on the main thread, ahead of the message that updates it.
			final List page = activity.products;
			activity.handler.post(new Runnable() {
				@Override
				public void run() {
					activity.productList.addAll(page);
				}
			});
			activity.updateHandler.obtainMessage(1, Integer.valueOf(action)).sendToTarget();
			return;
		}
		// An empty page still sends its action code, so a waiting refresh or load-more indicator
		// is finished, or, for action 0, the adapter is built.
		activity.updateHandler.obtainMessage(3, Integer.valueOf(action)).sendToTarget();
	}

	@Override
	protected final void initViews() {
		setContentView(R.layout.guide_shoucang);
		titleLayout = (FrameLayout)findViewById(R.id.wdsc_title);
		gridView = (PullableGridView)findViewById(R.id.content_view);
		refreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		loadingView = (TextView)findViewById(R.id.loading);
	}

	@Override
	protected final void initData() {
		refreshLayout.setOnRefreshListener(this);
		titleLayout.setOnClickListener(this);
	}

	@Override
	public final void onRefresh() {
		productList.clear();
		if (adapter != null)
			adapter.notifyDataSetChanged();
		currentPage = 1;
		try {
			ActivityStack.getInstance().addActivity(this);
		} catch (Exception e) {
		}
		// Action 1 finishes the pull-down indicator once the first page arrives.
		new LoadThread(this, 0, 10, 1).start();
	}

	@Override
	public final void onLoadMore() {
		// Example: with 3 pages and currentPage 2, the next load asks for offsets 20 to 30 with
		// action 2.
		if (currentPage < pageCount) {
			currentPage++;
			ActivityStack.getInstance().addActivity(this);
			new LoadThread(this, (currentPage-1)*pageSize,currentPage*pageSize,2).start();
		}else {
			ToastUtil.show(this, "数据已加载完");
			// With no page left, only the load-more indicator is finished.
			updateHandler.obtainMessage(1,2).sendToTarget();
		}
	}
	
	static class LoadThread extends Thread {
		ShoucangActivity activity;
		int start;
		int end;
		int action;

		LoadThread(ShoucangActivity activity, int start, int end, int action) {
			this.activity = activity;
			this.start = start;
			this.end = end;
			this.action = action;
		}

		@Override
		public void run() {
			loadCollections(activity, start, end, action);
		}
	}

	Handler updateHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg) {
			// Switches on the action code carried in obj; msg.what (1 for data, 3 for an empty
			// page) is not read.
			switch ((Integer)msg.obj) {
			case 0:
				// Action 0, sent for onStart loads, binds a new adapter over productList.
				adapter = new ShoucangAdapter(ShoucangActivity.this,productList);
				gridView.setAdapter(adapter);
				break;
			case 1:
				if (adapter != null)
					adapter.notifyDataSetChanged();
				refreshLayout.refreshFinish(0);
				break;
			case 2:
				if (adapter != null)
					adapter.notifyDataSetChanged();
				refreshLayout.loadMoreFinish(0);
				break;

			default:
				break;
			}
		}
		
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wdsc_title:
			if (!ClickGuard.isFastClick())
				finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		ActivityStack.getInstance().addActivity(this);
		// Each start reloads from page 1 with action 0, so the grid is rebuilt when the user
		// returns to this screen.
		productList.clear();
		if (adapter != null)
			adapter.notifyDataSetChanged();
		currentPage = 1;
		new LoadThread(this, 0, 10,0).start();
	}
}
