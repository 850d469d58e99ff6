/*
 * Goods search result screen for the keyword from the intent, requesting ten goods per page and
 * showing them in a pull-to-refresh list or grid that share one goods list. A sort tap (composite,
 * sales volume, or price with a direction that alternates) resets to page 1, clears the goods and
 * requests again. Pull down reloads page 1, pull up asks for the next page, and loadGoods hands
 * each reply to SearchResultCallback with this activity. onLoadFinished shows the empty view and
 * moves pageNumber back when a page brings nothing. Tapping the search box or button goes back to
 * SearchAllActivity with the same keyword.
 */
package com.lorvono.ttwg.ui.weiguang.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.request.QueryGoodListRequest;
import com.lorvono.ttwg.bean.response.Product;
import com.lorvono.ttwg.bean.response.QueryGoodListResponse;
import com.lorvono.ttwg.bean.response.QueryGoodListResponse.GoodListData.Good;
import com.lorvono.ttwg.core.data.KeyWordRepository;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.lorvono.ttwg.ui.weiguang.product.ProductActivity;
import com.qlq.ly.R;

import java.util.ArrayList;

public class SearchResultActivity extends BaseActivity2 implements View.OnClickListener,
        AdapterView.OnItemClickListener, com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {

    /**
     * Total page count from the server, read by onLoadFinished to tell when paging went past the
     * end; no code in this class assigns it.
     */
    int totalPages;

    KeyWordRepository dataRepository;

    private TextView compositeTextView;

    private TextView saleVolumeTextView;

    private TextView priceTextView;

    private ImageView changeLayoutImage;

    private RelativeLayout priceLayout;

    private LinearLayout bottomTabLayout;

    private ImageView changePriceOrderView;

    PullToRefreshListView pullListView;

    PullToRefreshGridView pullGridView;

    /** 返回按钮*/
    private View backView;

    private TextView reminderTextView;

    private EditText searchEditText;

    private TextView searchTextView;

    RelativeLayout emptyLayout;

    private static final int FIRST_PAGE = 1;

    private static final int PAGE_SIZE = 10;

    ProductOutAdapter listAdapter;

    ProductGridAdapter gridAdapter;

    /**
     * One list backs both adapters, so switching between list and grid shows the goods already
     * loaded without another request.
     */
    ArrayList<QueryGoodListResponse.GoodListData.Good> goods = new ArrayList<Good>();

    private String keyWord;

    private int lastSortMode = SORT_COMPOSITE;

    /**
     * Sort in effect: SORT_COMPOSITE, SORT_SALE_VOLUME, SORT_PRICE for descending price, or
     * SORT_PRICE + 1 (3) for ascending price; it is also passed to the adapters as their display
     * mode.
     */
    private int sortType = SORT_COMPOSITE;

    private int pageNumber = FIRST_PAGE;

    /**
     * The sort constants double as indexes into sortTextViews and the bottomTabLayout children, so
     * 0, 1 and 2 have to stay in the same order as the tabs.
     */
    private static final int SORT_COMPOSITE = 0;

    private static final int SORT_SALE_VOLUME = 1;

    private static final int SORT_PRICE = 2;

    private TextView[] sortTextViews = new TextView[3];

    boolean isListMode = true;

    /**
     * Direction that the next price tap applies, descending first; togglePriceSort flips it after
     * each use.
     */
    private boolean isPriceDesc = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set ahead of super.onCreate, so any view lookups made during the
        // superclass call already find this layout.
        setContentView(R.layout.activity_search_result);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        dataRepository = new KeyWordRepository();
        keyWord = getIntent().getStringExtra("key_search_key_word");
    }

    @Override
    public void initViews() {
        backView = findViewById(R.id.relative_layout_area_back);
        changeLayoutImage = (ImageView) findViewById(R.id.image_view_change_layout);
        pullListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_list_view_search);
        pullGridView = (PullToRefreshGridView) findViewById(R.id.pull_to_refresh_grid_view_search);
        emptyLayout = (RelativeLayout) findViewById(R.id.relative_result_empty);
        reminderTextView = (TextView) findViewById(R.id.text_view_reminder);
        searchEditText = (EditText) findViewById(R.id.edit_text_search);
        compositeTextView = (TextView) findViewById(R.id.text_view_composite);
        saleVolumeTextView = (TextView) findViewById(R.id.text_view_sale_volume);
        priceTextView = (TextView) findViewById(R.id.text_view_price);
        bottomTabLayout = (LinearLayout) findViewById(R.id.linear_layout_bottom_tab);
        changePriceOrderView = (ImageView) findViewById(R.id.image_view_change_price_order);
        searchTextView = (TextView) findViewById(R.id.text_view_search);
        priceLayout = (RelativeLayout) findViewById(R.id.relative_layout_price);
    }

    @Override
    public void setupViews() {
        setupListView();
        setupGridView();
        initSortTextViews();
        // The first request uses composite sort and page 1; the keyword is shown only as a hint in
        // the box, not as editable text.
        loadGoods(SORT_COMPOSITE, pageNumber);
        searchEditText.setHint(keyWord);
        searchEditText.setGravity(Gravity.CENTER);
        // Not focusable, so a tap on the box is handled as a click that reopens SearchAllActivity
        // instead of editing here.
        searchEditText.setFocusable(false);
    }

    /**
     * 初始化排序tab栏文字控件
     */
    private void initSortTextViews() {
        sortTextViews[SORT_COMPOSITE] = compositeTextView;
        sortTextViews[SORT_SALE_VOLUME] = saleVolumeTextView;
        sortTextViews[SORT_PRICE] = priceTextView;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setListeners() {
        backView.setOnClickListener(this);
        pullListView.setOnRefreshListener(this);
        pullGridView.setOnRefreshListener(this);
        changeLayoutImage.setOnClickListener(this);
        pullListView.setOnItemClickListener(this);
        pullGridView.setOnItemClickListener(this);
        // 弹出SEARCH ALL界面
        searchEditText.setOnClickListener(this);
        compositeTextView.setOnClickListener(this);
        saleVolumeTextView.setOnClickListener(this);
        searchTextView.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
    }

    /**
     * 初始化列表
     */
    private void setupListView() {
        // Each adapter is built once; later calls only set its display mode to the current
        // sortType and refresh it over the shared goods list.
        if (listAdapter == null) {
            listAdapter = new ProductOutAdapter(this, sortType, goods);
            pullListView.setAdapter(listAdapter);
            pullListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        } else {
            listAdapter.setDisplayMode(sortType);
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化宫格
     */
    private void setupGridView() {
        if (gridAdapter == null) {
            gridAdapter = new ProductGridAdapter(this, sortType, goods);
            pullGridView.setAdapter(gridAdapter);
            pullGridView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        } else {
            gridAdapter.setDisplayMode(sortType);
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 搜索宝物
     * 
     * @param type
     *            排序类型
     * @param page
     *            页数
     */
    private void loadGoods(int type, int page) {
        showLoading();
        Logger.logWithTag("SearchProduct", "type=" + type + ";pageNO=" + page + ";pageSize="
                + PAGE_SIZE);

        com.lorvono.ttwg.lithttp.core.http.request.HttpRequest r = new AppRequest("http://item.mall.example/front/item/search.html");
        r.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);
        // 要进行排序的字段名数组
        ArrayList<String> fields = new ArrayList<String>();
        // 字段名字+排序类型
        ArrayList<String> orders = new ArrayList<String>();

        // Each sort maps to one field and one direction, e.g. sortType 3 sends displayPrice with
        // asc; any other value sends both arrays empty.
        if (type == SORT_COMPOSITE) {
            fields.add("goodQualityRate");
            orders.add("desc");
        } else if (type == SORT_SALE_VOLUME) {
            fields.add("saleVolume");
            orders.add("desc");
        } else if (type == SORT_PRICE) {
            fields.add("displayPrice");
            orders.add("desc");
        } else if (type == (SORT_PRICE + 1)) {
            fields.add("displayPrice");
            orders.add("asc");
        }
        // The request carries the page, the fixed size of 10, the sort arrays and the keyword; the
        // reply goes to SearchResultCallback.
        r.setBody(new com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody(new QueryGoodListRequest(page, PAGE_SIZE, fields, orders, keyWord)));
        com.lorvono.ttwg.lithttp.core.http.client.HttpClient client = com.lorvono.ttwg.lithttp.core.http.client.HttpClient
                .create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this));
        client.execute(r, new SearchResultCallback(this));
    }

    /**
     * 加载完毕
     */
    final void onLoadFinished() {
        // With no goods at all, both list and grid are hidden and the empty view shows the keyword
        // in its message.
        if (goods.size() == 0) {
            pullGridView.setVisibility(View.GONE);
            pullListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            reminderTextView.setText(getString(R.string.text_search_no_result, keyWord));
        }
        // pageNumber already holds the page just requested, so it is moved back when that page
        // brought nothing. Example: totalPages 3 and a pull-up that set pageNumber to 4: it
        // becomes 3 and a no-more toast shows. With totalPages 0 and pageNumber 2 it drops to 1;
        // page 1 is left alone and an in-range page above 1 is decremented.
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
        // Only the refresh indicator of the view for the current mode is ended.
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
        // The list's visibility decides the direction; the setup call re-applies the current
        // sortType to the adapter now shown, since reloadGoods only updates the visible one.
        if (pullListView.getVisibility() == View.VISIBLE) {
            pullListView.setVisibility(View.GONE);
            pullGridView.setVisibility(View.VISIBLE);
            changeLayoutImage.setImageResource(R.drawable.ic_layout_list);
            isListMode = false;
            setupGridView();
        } else {
            isListMode = true;
            pullListView.setVisibility(View.VISIBLE);
            pullGridView.setVisibility(View.GONE);
            changeLayoutImage.setImageResource(R.drawable.ic_layout_grid);
            setupListView();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.image_view_change_layout:
                toggleLayout();
                break;

            case R.id.text_view_composite:
                // Sort taps reset to page 1 and clear the goods before requesting, so the new
                // order starts fresh; the assignment inside the call sets sortType before the tab
                // is highlighted.
                pageNumber = 1;
                highlightSortTab(sortType = SORT_COMPOSITE);
                clearGoods();
                reloadGoods();
                break;

            case R.id.text_view_sale_volume:
                pageNumber = 1;
                highlightSortTab(sortType = SORT_SALE_VOLUME);
                clearGoods();
                reloadGoods();
                break;

            case R.id.relative_layout_price:
                pageNumber = 1;
                // The price tab always highlights index SORT_PRICE, while togglePriceSort picks
                // sortType 2 or 3, so highlightSortTab is never given 3.
                highlightSortTab(SORT_PRICE);
                clearGoods();
                togglePriceSort();
                break;

            case R.id.relative_layout_area_back:
                this.finish();
                break;

            // 搜索框
            case R.id.edit_text_search:
                openSearchAll();
                break;

            case R.id.text_view_search:
                openSearchAll();
                break;

            default:
                break;
        }

    }

    /**
     * 清空商品
     */
    public void clearGoods() {
        // Both adapters are notified because both read the shared goods list, whichever one is
        // visible.
        goods.clear();
        gridAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 重新加载数据
     */
    public void reloadGoods() {
        // Only the visible view's adapter gets the new display mode; the hidden one is updated
        // when toggleLayout calls its setup method.
        if (pullListView.getVisibility() == View.GONE) {
            gridAdapter.setDisplayMode(sortType);
        } else {
            listAdapter.setDisplayMode(sortType);
        }
        loadGoods(sortType, pageNumber);
    }

    /**
     * 切换价格排序
     */
    private void togglePriceSort() {
        // Example: first price tap with isPriceDesc true sets sortType 2 (descending) and flips
        // the flag, so the next tap uses 3 (ascending).
        if (isPriceDesc) {
            sortType = SORT_PRICE;
            changePriceOrderView.setImageResource(R.drawable.ic_arrow_downup);
        } else {
            sortType = SORT_PRICE + 1;
            changePriceOrderView.setImageResource(R.drawable.ic_arrow_updown);
        }
        isPriceDesc = !isPriceDesc;
        reloadGoods();
    }

    /**
     * 高亮当前排序
     */
    private void highlightSortTab(int sortType) {
        // Every tab child and every sort text go back to the idle colours, then the chosen index
        // is marked red; bottomTabLayout needs at most three children, the size of sortTextViews.
        for (int i = 0; i < bottomTabLayout.getChildCount(); i++) {
            bottomTabLayout.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.white));
            sortTextViews[i].setTextColor(getResources().getColor(R.color.color_b8b8b8));
        }
        sortTextViews[sortType].setTextColor(getResources().getColor(R.color.color_red));
        bottomTabLayout.getChildAt(sortType)
                .setBackgroundColor(getResources().getColor(R.color.color_red));
    }

    /**
     * 打开全文搜索
     */
    private void openSearchAll() {
        Intent intent = new Intent(this, SearchAllActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_search_key_word", keyWord);
        intent.putExtras(bundle);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        // Pull down always restarts at page 1 with the current sort, dropping the loaded goods
        // first.
        pageNumber = FIRST_PAGE;
        clearGoods();
        loadGoods(sortType, pageNumber);
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        // pageNumber moves ahead before the reply arrives; onLoadFinished moves it back if that
        // page brings nothing.
        pageNumber++;
        loadGoods(sortType, pageNumber);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, ProductActivity.class);
        Good good = null;
        if (isListMode) {
            // List positions are taken as one higher than goods indexes, grid positions as equal
            // to them.
            good = goods.get(position - 1);
        } else {
            good = goods.get(position);
        }
        // Only the good's id and user id are passed on, inside a Product under key_product.
        Product product = new Product();
        product.setProductId(good.getId());
        product.setUserId(good.getUserId());
        intent.putExtra("key_product", product);
        startActivity(intent);
    }

}
