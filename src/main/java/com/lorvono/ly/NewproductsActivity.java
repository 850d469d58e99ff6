/*
 * Paged grid of products published on or after the start of the date returned by
 * NetworkUtil.getOffsetDate(5, -3), with pull-to-refresh and load-more. initData starts
 * LoadProductsTask. loadProducts queries one page of ids, fetches the records for them, and
 * appends beans to products in query order while updating totalCount and pageCount. onRefresh and
 * onLoadMore adjust pageIndex and post message 3 or 4 to ProductsHandler, or message 2 when no
 * pages remain.
 */
package com.lorvono.ly;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.adapter.ProductAdapter2;
import com.lorvono.bean.ProductBean;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.ClickGuard;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.ActivityStack;
import com.lorvono.widget.ToastUtil;
import com.lorvono.widget.extendlistview.OnRefreshListener;
import com.lorvono.widget.extendlistview.PullToRefreshLayout;
import com.lorvono.widget.extendlistview.PullableGridView;
import com.qlq.ly.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新品上市
 */
public class NewproductsActivity extends BaseActivity implements
		OnRefreshListener {
	/**
	 * 按id顺序排列的本页商品
	 */
	List matchedProducts;
	ProductAdapter2 adapter;
	List products = new ArrayList();// 产品集合
	/**
	 * 本页商品的id列表
	 */
	List productIds;
	/**
	 * pageIndex counts from 1. pageCount is filled in by loadProducts.
	 */
	int pageIndex = 1, totalCount = 0, pageSize = 10, pageCount = 0;
	PullToRefreshLayout refreshLayout;
	PullableGridView gridView;
	private FrameLayout titleLayout;
	TextView loadingText;
	TextView gotoBuyText;
	ImageView emptyImage;
	/**
	 * 商品数据加载
	 */
	Handler handler = new ProductsHandler(this);

	/**
	 * 加载近三天上架的新品的指定页，有数据时返回true
	 */
	static boolean loadProducts(NewproductsActivity activity, int page,
			int size) {
		boolean loaded = false;
		Date date = NetworkUtil.getOffsetDate(5, -3);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// Midnight of that date. The string is also part of the cache key, so cached results are
		// kept apart per start date.
		String startTime = format.format(date) + " 00:00:00";
		QueryBuilder query = QueryBuilder.from("Content")
				.cache("products_" + startTime)
				.where("type", "eic", "products")
				.where("my.deleted", "=", "0")
				.where("my.approvalstatus", "=", "2")
				.where("my.hitshelf", "=", "on")
				.where("published", ">=", startTime)
				.orderBy("published", "@D").page(page).size(size);
		List list = query.list();
		activity.totalCount = query.total;
		// Ceiling division using the pageSize field, not the size argument. For example, 23
		// results with pageSize 10 give (23 + 9) / 10 = 3 pages.
		activity.pageCount = (activity.totalCount + activity.pageSize - 1)
				/ activity.pageSize;
		// Replaced on every call. When the page is empty it stays empty, and products is left
		// unchanged.
		activity.productIds = new ArrayList();
		if (list.size() > 0) {
			for (Object object : list) {
				if (object instanceof DataRecord) {
					DataRecord record = (DataRecord) object;
					activity.productIds.add(record.id);
				}
			}
			// The fetched records may come back in a different order, which is why the beans are
			// matched back to productIds below.
			List records = DataRecord.findByIds(activity.productIds,
					"products", 4);
			List beans = new ArrayList();
			for (DataRecord record : (List<DataRecord>) records) {
				ProductBean bean = new ProductBean();
				// Prefixing "" turns a missing field into the text "null" rather than a null
				// reference.
				bean.thumbnail = "" + record.fields.get("productthumbnail");
				bean.logo = "" + record.fields.get("productlogo");
				bean.shopPrice = "" + record.fields.get("shop_price");
				bean.name = "" + record.fields.get("productname");
				bean.id = record.id;
				beans.add(bean);
			}
			// 按查询结果的id顺序排列商品
			activity.matchedProducts = new ArrayList();
			// The outer loop walks every queried id, so ids after beans.size() are reached too.
			for (int i = 0; i < activity.productIds.size(); i++) {
				for (int j = 0; j < beans.size(); j++) {
					if (((String) activity.productIds.get(i))
							.equals(((ProductBean) beans.get(j)).id)) {
						activity.matchedProducts.add((ProductBean) beans.get(j));
					}
				}
			}
			// Appended rather than replaced, so pages accumulate until onRefresh clears the list.
			activity.products.addAll(activity.matchedProducts);
			return true;
		}
		return loaded;
	}

	/**
	 * 刷新
	 */
	@Override
	public final void onRefresh() {
		products.clear();
		pageIndex = 1;
		ActivityStack.getInstance().showLoading(this);

		// The list is cleared and the page reset before the message is posted, so the reload
		// starts from page 1 with an empty list.
		handler.obtainMessage(3, null).sendToTarget();

	}

	/**
	 * 加载更多
	 */
	@Override
	public final void onLoadMore() {
		// For example, with pageCount 3, pages 2 and 3 are requested. At pageIndex 3 the toast
		// appears and message 2 is posted instead.
		if (pageIndex < pageCount) {
			pageIndex++;
			ActivityStack.getInstance().showLoading(this);
			handler.obtainMessage(4, null).sendToTarget();
		} else {
			ToastUtil.show(this, "数据已加载完");
			handler.obtainMessage(2, null).sendToTarget();
		}

	}

	@Override
	protected final void initViews() {
		this.setContentView(R.layout.guide_newproducts);
		titleLayout = (FrameLayout) this.findViewById(R.id.xhsj_title);

		gridView = (PullableGridView) this.findViewById(R.id.content_view);
		refreshLayout = (PullToRefreshLayout) this
				.findViewById(R.id.refresh_view);
		loadingText = (TextView) this.findViewById(R.id.loading);
		gotoBuyText = (TextView) this.findViewById(R.id.gotobuy);
		emptyImage = (ImageView) this.findViewById(R.id.wu);
	}

	@Override
	protected final void initData() {

		refreshLayout.setOnRefreshListener(this);
		titleLayout.setOnClickListener(this);
		gotoBuyText.setOnClickListener(this);
		// Only the loading text is visible at first. The grid and the refresh layout start hidden.
		loadingText.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.GONE);

		LoadProductsTask loadProductsTask = new LoadProductsTask(this, (byte) 0);
		loadProductsTask.start();

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.xhsj_title:
			if (!ClickGuard.isFastClick()) {
				this.finish();
			}
			break;
		case R.id.gotobuy:
			if (!ClickGuard.isFastClick()) {
				// This screen closes before MainActivity starts, so Back does not return here.
				this.finish();
				intent = new Intent();
				intent.setClass(NewproductsActivity.this, MainActivity.class);
				startActivity(intent);
			}
			break;
		}
	}

}
