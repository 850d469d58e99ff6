package com.lorvono.ttwg.ui.weiguang.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.Product;
import com.lorvono.ttwg.bean.response.QueryGoodListResponse.GoodListData.Good;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.lorvono.ttwg.ui.weiguang.product.ProductActivity;
import com.qlq.ly.R;

import java.util.ArrayList;

/**
 * Goods of one third-level category (opened from the category screen) or of one ad (opened from
 * an ad grid, isFromCateGory false), fetched PAGE_SIZE at a time. The title shows the category or
 * ad name. Like SearchResultActivity the list and grid views share one goods list.
 */
public class CategorySearchResultActivity extends BaseActivity2 implements View.OnClickListener,
        AdapterView.OnItemClickListener, com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {

    private static final int FIRST_PAGE = 1;

    private static final int PAGE_SIZE = 10;

    private static final int DISPLAY_MODE_DEFAULT = 0;

    /**
     * onLoadFinished reads this to clamp pageNumber when a request went past the last page.
     */
    int totalPages;

    SimpleJsonParser jsonParser;

    PullToRefreshListView pullListView;

    PullToRefreshGridView pullGridView;

    RelativeLayout emptyLayout;

    ProductOutAdapter listAdapter;

    ProductGridAdapter gridAdapter;

    /**
     * Both adapters wrap this same list; CategorySearchCallback appends each page to it.
     */
    ArrayList<Good> goods = new ArrayList<Good>();

    boolean isListMode = true;

    private View backView;

    private TextView titleTextView;

    private ImageView changeLayoutImage;

    private TextView reminderTextView;

    private boolean fromCategory;

    private long categoryId;

    private String categoryName;

    private int pageNumber = FIRST_PAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_category_search_result);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        jsonParser = new SimpleJsonParser();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromCategory = extras.getBoolean("isFromCateGory", true);
            categoryId = extras.getLong("categoryThreeId");
            categoryName = extras.getString("categoryThreeName");
        }
    }

    @Override
    public void initViews() {
        backView = findViewById(R.id.relative_layout_area_back);
        titleTextView = (TextView) findViewById(R.id.text_view_category_name);
        changeLayoutImage = (ImageView) findViewById(R.id.image_view_change_layout);
        pullListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_list_view_search);
        pullGridView = (PullToRefreshGridView) findViewById(R.id.pull_to_refresh_grid_view_search);
        emptyLayout = (RelativeLayout) findViewById(R.id.relative_result_empty);
        reminderTextView = (TextView) findViewById(R.id.text_view_reminder);
    }

    @Override
    public void setupViews() {
        titleTextView.setText(categoryName);
        listAdapter = new ProductOutAdapter(this, DISPLAY_MODE_DEFAULT, goods);
        pullListView.setAdapter(listAdapter);
        pullListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        gridAdapter = new ProductGridAdapter(this, DISPLAY_MODE_DEFAULT, goods);
        pullGridView.setAdapter(gridAdapter);
        pullGridView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        loadGoods(pageNumber);
    }

    @Override
    public void setListeners() {
        backView.setOnClickListener(this);
        changeLayoutImage.setOnClickListener(this);
        pullListView.setOnRefreshListener(this);
        pullGridView.setOnRefreshListener(this);
        pullListView.setOnItemClickListener(this);
        pullGridView.setOnItemClickListener(this);
    }

    /**
     * A category's goods and an ad's goods come from different paths, whose page arguments also
     * come in a different order.
     */
    private void loadGoods(int page) {
        showLoading();
        String url;
        if (fromCategory) {
            url = String.format("http://shop.example/front/ctgItem/query.html?ctgId=%d&pageSize=%d&pageNO=%d",
                    categoryId, PAGE_SIZE, page);
        } else {
            url = String.format("http://home.mall.example/front/ad/queryItems.html?adId=%d&pageNO=%d&pageSize=%d",
                    categoryId, page, PAGE_SIZE);
        }
        Logger.logWithTag("CategorySearchProduct", "url=" + url);
        com.lorvono.ttwg.lithttp.core.http.request.HttpRequest r = new AppRequest(url);
        r.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Get);
        com.lorvono.ttwg.lithttp.core.http.client.HttpClient client = com.lorvono.ttwg.lithttp.core.http.client.HttpClient
                .create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this));
        client.execute(r, new CategorySearchCallback(this));
    }

    /**
     * A page brought no goods: shows the empty view when nothing is listed at all, and steps the
     * page number back so the next pull asks for the same page again.
     */
    final void onLoadFinished() {
        if (goods.size() == 0) {
            pullGridView.setVisibility(View.GONE);
            pullListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            reminderTextView.setText(getString(R.string.text_search_no_result, categoryName));
        }
        if (pageNumber != 1 && pageNumber > totalPages) {
            if (totalPages != 0) {
                pageNumber = totalPages;
            } else {
                pageNumber--;
            }
            ToastUtils.showToastRes(this, R.string.text_search_no_more);
        } else {
            if (pageNumber > 1) {
                pageNumber--;
            }
        }
        if (isListMode) {
            if (pullListView.isRefreshing()) {
                pullListView.onRefreshComplete();
            }
        } else {
            if (pullGridView.isRefreshing()) {
                pullGridView.onRefreshComplete();
            }
        }
    }

    private void toggleLayout() {
        if (isListMode) {
            isListMode = false;
            pullListView.setVisibility(View.GONE);
            pullGridView.setVisibility(View.VISIBLE);
            changeLayoutImage.setImageResource(R.drawable.ic_layout_list);
            gridAdapter.notifyDataSetChanged();
        } else {
            isListMode = true;
            pullListView.setVisibility(View.VISIBLE);
            pullGridView.setVisibility(View.GONE);
            changeLayoutImage.setImageResource(R.drawable.ic_layout_grid);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_layout_area_back:
                finish();
                break;
            case R.id.image_view_change_layout:
                // With nothing found the empty view stays; there is no list to switch.
                if (goods.size() > 0) {
                    toggleLayout();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        // The first page again, replacing the list instead of appending to it.
        pageNumber = FIRST_PAGE;
        goods.clear();
        listAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();
        loadGoods(pageNumber);
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        // onLoadFinished steps the page back when no goods arrive.
        pageNumber++;
        loadGoods(pageNumber);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The pull-to-refresh list counts its header row, so list positions are one higher than
        // the goods index; grid positions map directly.
        int index = isListMode ? position - 1 : position;
        if (index < 0 || index >= goods.size()) {
            return;
        }
        Good good = goods.get(index);
        Product product = new Product();
        product.setProductId(good.getId());
        product.setUserId(good.getUserId());
        Intent intent = new Intent(this, ProductActivity.class);
        intent.putExtra("key_product", product);
        startActivity(intent);
    }
}
