/*
 * Shows factory-direct sale products in a pull-to-refresh grid under an auto-scrolling ad gallery.
 * loadProducts queries approved, undeleted activity_product entries of activity type 3 that are
 * active today and collects each entry's product id and label. It then fetches those products and
 * builds one map per product for display. onRefresh and onLoadMore clear the working lists, call
 * loadProducts with the current paging values and post message 0 to loadHandler. The gallery timer
 * stops in onStop and restarts in onRestart.
 */
package com.lorvono.ly;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvono.adapter.ProductGridAdapter;
import com.lorvono.data.DataRecord;
import com.lorvono.data.DateConditionBuilder;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.NetworkUtil;
import com.lorvono.util.SharedDataHolder;
import com.lorvono.widget.ActivityStack;
import com.lorvono.widget.AdGallery;
import com.lorvono.widget.ToastUtil;
import com.lorvono.widget.extendlistview.OnRefreshListener;
import com.lorvono.widget.extendlistview.PullToRefreshLayout;
import com.lorvono.widget.extendlistview.PullableGridView;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FactorySaleActivity extends BaseActivity implements
		OnRefreshListener {
	/**
	 * 顶层父Layout
	 */
	private RelativeLayout mainContainer;
	/**
	 * 返回按钮
	 */
	private ImageView backButton;
	/**
	 * 上拉刷新/下拉加载对象
	 */
	PullToRefreshLayout refreshLayout;
	/**
	 * GridView，内嵌在Layout中
	 */
	PullableGridView productGridView;
	/**
	 * GridView的适配器
	 */
	ProductGridAdapter productAdapter;
	LinearLayout dotLayout;
	/**
	 * 商品标签
	 */
	private String currentLabel;
	/**
	 * 商品表，products信息:productname/market_price等
	 */
	List productList = new ArrayList();
	/**
	 * 商品标签列表，每个元素为一个map,存储productid--label
	 */
	private List productLabels = new ArrayList();
	/**
	 * gridList is cleared on refresh and on the first load-more after it, while the other lists
	 * are cleared before every load.
	 */
	List galleryList = new ArrayList();
	List gridList = new ArrayList();
	/**
	 * 商品Id
	 */
	private List productIds = new ArrayList();
	/**
	 * 广告栏对象
	 */
	AdGallery adGallery;
	/**
	 * 首次刷新底部商品列表时，删除
	 */
	boolean firstLoad = true;
	/**
	 * 从activity_product中读取商品信息的起始位置参数
	 */
	private int pageStart = 12;
	/**
	 * 从activity_product中读取商品信息的结束位置参数
	 */
	private int pageSize = 20;
	/**
	 * 是否还有更多数据，使用在LoadMore中
	 */
	private boolean hasMore = false;

	/**
	 * 从activity_product中挑选符合条件的工厂直销商品
	 */
	final void loadProducts(int productStart, int productSize) {
		// The shared holder is created on first load if nothing has set it yet.
		if (SharedDataHolder.instance == null) {
			SharedDataHolder.instance = new SharedDataHolder();
		}
		// Both date bounds use today's date, so only entries whose my.begindate to my.enddate
		// range includes today pass. The two bounds are combined into one date-range condition.
		String beginCondition = DateConditionBuilder.condition("my.begindate",
				"<=", NetworkUtil.currentDate());
		String endCondition = DateConditionBuilder.condition("my.enddate",
				">=", NetworkUtil.currentDate());
		// Also requires an approval status of Agree, status 0 and not deleted. Results are ordered
		// by my.istop, my.sequence and published with the given directions, and paged by start()
		// and count().
		List ct = QueryBuilder
				.table("Content")
				.from("activity_product")
				.condition("type", "eic", "activity_product")
				.condition("my.approvalstatus", "=", "Agree")
				.dateRange(
						DateConditionBuilder.combine(beginCondition,
								endCondition))
				.condition("my.activitytype", "=", "3")
				.condition("my.status", "=", "0")
				.condition("my.deleted", "=", "0")
				.orderBy("my.istop", "@D").orderBy("my.sequence", "@A")
				.orderBy("published", "@D").start(productStart)
				.count(productSize).execute();
		if (ct.size() > 0) {
			for (Object obj : ct) {
				if (obj instanceof DataRecord) {
					DataRecord dr = (DataRecord) obj;
					// Each entry adds its product id and a one-key map from that id to its label.
					// Both are built by string concatenation, so a missing value becomes the text
					// "null".
					productIds.add("" + dr.values.get("products"));
					Map productPriceMap = new HashMap();
					productPriceMap.put("" + dr.values.get("products"), ""
							+ dr.values.get("label"));
					productLabels.add(productPriceMap);
				}
			}
			// The product records themselves are then fetched with DataRecord.listByField using
			// the collected ids.
			List<DataRecord> productInfo = DataRecord.listByField(productIds,
					"products", 0);
			for (DataRecord dr : productInfo) {
				Map item = new HashMap();
				item.put("productlogo", "" + dr.values.get("productlogo"));
				item.put("shop_price", "" + dr.values.get("shop_price"));
				item.put("productname", "" + dr.values.get("productname"));
				item.put("market_price", "" + dr.values.get("market_price"));
				// The label is the first value in productLabels keyed by this product's id that is
				// neither null nor the string "null". If none matches, currentLabel keeps the last
				// value looked up, which can be null.
				for (int i = 0; i < productLabels.size(); i++) {
					Map location = (Map) productLabels.get(i);
					currentLabel = (String) location.get(dr.id);
					if ((currentLabel != null) && (!"null".equals(currentLabel))) {
						break;
					}
				}
				item.put("label", currentLabel);
				item.put("id", dr.id);
				productList.add(item);
			}
			// Any non-empty page sets hasMore, so load-more keeps querying until a page comes back
			// empty.
			hasMore = true;
			// Message 1 is sent only for a load that starts at 0 with size 12.
			if ((productStart == 0) && (productSize == 12)) {
				loadHandler.sendEmptyMessage(1);
			}
		} else {
			// An empty page stops further loading and closes the refresh indicator.
			hasMore = false;
			refreshLayout.refreshFinish();
		}
	}

	/**
	 * 刷新商品List
	 */
	@Override
	public final void onRefresh() {
		// Refresh starts over: all four lists are emptied, firstLoad is set again, and paging goes
		// back to start 4 and size 12. The first page is then loaded before message 0 is posted.
		firstLoad = true;
		gridList.clear();
		productLabels.clear();
		productIds.clear();
		productList.clear();
		pageStart = 4;
		pageSize = 12;
		loadProducts(pageStart, pageSize);
		loadHandler.sendEmptyMessage(0);
	}

	/**
	 * 加载更多商品
	 */
	@Override
	public final void onLoadMore() {
		// 判断是否有更多数据
		if (hasMore) {
			// The first load-more after a refresh also empties gridList.
			if (firstLoad) {
				firstLoad = false;
				gridList.clear();
			}
			productLabels.clear();
			productIds.clear();
			productList.clear();
			// The query uses the current values and only then advances both by 8. After a refresh
			// (4, 12), the first load-more queries 4 and 12 and leaves 12 and 20, and the next one
			// queries 12 and 20.
			loadProducts(pageStart, pageSize);
			pageStart = pageStart + 8;
			pageSize = pageSize + 8;
			loadHandler.sendEmptyMessage(0);
		} else {
			// With no more data the user gets a toast and the load-more indicator is closed.
			ToastUtil.show(FactorySaleActivity.this, "数据已加载完");
			refreshLayout.loadMoreFinish();
		}
	}

	@Override
	protected final void initViews() {
		setContentView(R.layout.factory_sale);
		backButton = (ImageView) findViewById(R.id.back);
		mainContainer = (RelativeLayout) findViewById(R.id.relative);
		adGallery = (AdGallery) findViewById(R.id.adgallery);
		dotLayout = (LinearLayout) findViewById(R.id.ovalLayout);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		productGridView = (PullableGridView) findViewById(R.id.content_view);
	}

	@Override
	protected final void initData() {
		// This activity handles the back button and both refresh callbacks, and it registers
		// itself with ActivityStack.
		backButton.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(this);
		ActivityStack.getInstance().addListener(this);
		// The auto-scroll thread is started only here; onStop and onRestart just stop and restart
		// the gallery's timer.
		new AdGalleryAutoScrollThread(this).start();
		adGallery.setListener(new AdGalleryItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	protected void onRestart() {
		adGallery.startTimer();
		super.onRestart();
	}

	@Override
	protected void onStop() {
		adGallery.stopTimer();
		super.onStop();
	}

	/**
	 * Receives message 0 after each refresh or load-more, and message 1 from loadProducts.
	 */
	Handler loadHandler = new ProductLoadHandler(this);
}
