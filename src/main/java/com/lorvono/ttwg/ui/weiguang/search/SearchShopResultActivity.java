/*
 * Shop search result screen: it reads the keyword from the intent and loads shops ten per page
 * with a GET request carrying the URL-encoded keyword. The shops appear in a pull-to-refresh list
 * backed by the shared shops list. Replies go to SearchShopCallback and messages to
 * SearchShopResultHandler, both given this activity, with shops, totalPages and the views
 * package-visible. Pull down clears and reloads page 1, pull up loads the next page only while
 * totalPages allows it. Tapping the search box or button returns to SearchAllActivity with the
 * keyword and finishes this screen.
 */
package com.lorvono.ttwg.ui.weiguang.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.SearchShopListResponse;
import com.lorvono.ttwg.core.cart.CartCountProvider;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.qlq.ly.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchShopResultActivity extends BaseActivity2 implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2,
        View.OnClickListener {

    String keyWord;

    PullToRefreshListView shopListView;

    RelativeLayout emptyLayout;

    /**
     * List shared with shopAdapter, so changes to it show after notifyDataSetChanged; pull down
     * empties it.
     */
    List<SearchShopListResponse.ShopData.Shop> shops = new ArrayList<SearchShopListResponse.ShopData.Shop>();

    private static final int FIRST_PAGE = 1;

    CartCountProvider searchRepository;

    private TextView reminderTextView;

    private int pageNumber = FIRST_PAGE;

    private int pageSize = 10;

    private EditText searchEditText;

    private View backView;

    private TextView searchTextView;

    private final int fixedCode = 18189;

    Handler handler = new SearchShopResultHandler(this);

    /**
     * Starts at 0 and no code in this class assigns it; onPullUpToRefresh compares it with the
     * next page number, so while it is 0 every pull-up ends in the no-more toast.
     */
    int totalPages = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_shop_result);
        // The content view is set ahead of super.onCreate, so any view lookups made during the
        // superclass call already find this layout.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        searchRepository = new CartCountProvider();
        keyWord = getIntent().getStringExtra("key_search_key_word");
    }

    @Override
    public void initViews() {
        shopListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_list_view_shop_search);
        searchEditText = (EditText) findViewById(R.id.edit_text_search);
        backView = findViewById(R.id.relative_layout_area_back);
        searchTextView = (TextView) findViewById(R.id.text_view_search);
        emptyLayout = (RelativeLayout) findViewById(R.id.relative_result_empty);
        reminderTextView = (TextView) findViewById(R.id.text_view_reminder);
    }

    @Override
    public void setupViews() {
        setupListView();
        loadShops(pageNumber, pageSize);
        searchEditText.setHint(keyWord);
        searchEditText.setGravity(Gravity.CENTER);
        // Not focusable, so a tap on the box is handled as a click that opens SearchAllActivity.
        searchEditText.setFocusable(false);
    }

    @Override
    public void setListeners() {
        searchEditText.setOnClickListener(this);
        backView.setOnClickListener(this);
        searchTextView.setOnClickListener(this);
        shopListView.setOnRefreshListener(this);
        shopListView.setOnItemClickListener(new SearchShopItemClickListener(this));
    }

    /**
     * 搜索店铺
     */
    private void loadShops(int pageIndext, int pagesize) {
        showLoading();
        com.lorvono.ttwg.lithttp.core.http.client.HttpClient client = com.lorvono.ttwg.lithttp.core.http.client.HttpClient
                .create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this));
        // 关键词作为查询参数需编码
        String name = keyWord;
        // A null keyword skips encoding, and String.format then writes it into the query as the
        // text null.
        if (name != null) {
            try {
                // URL encoding turns spaces into + and non-ASCII characters into UTF-8 percent
                // escapes, e.g. "a b" becomes a+b.
                name = URLEncoder.encode(name, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Java always supports UTF-8, so the fallback to the raw keyword is not expected
                // to run.
                name = keyWord;
            }
        }
        // Example: page 2, size 10 and keyword "tea" give pageNO=2&pageSize=10&name=tea as the
        // query.
        String url = String.format("http://shop.mall.example/front/shop/search.html?pageNO=%d&pageSize=%d&name=%s",
                pageIndext, pagesize, name);
        com.lorvono.ttwg.lithttp.core.http.request.HttpRequest r = new AppRequest(url);
        r.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Get);
        client.execute(r, new SearchShopCallback(this));
    }

    /**
     * 显示空提示
     * 
     * @param reminder
     *            提示
     */
    public void showEmpty(String reminder) {
        shopListView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        reminderTextView.setText(reminder);
    }

    ShopSearchAdapter shopAdapter;

    /**
     * 加载列表
     */
    private void setupListView() {
        shopListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        // The adapter is created once from setupViews and reads the shared shops list, so later
        // changes only need notifyDataSetChanged.
        shopAdapter = new ShopSearchAdapter(this, shops);
        shopListView.setAdapter(shopAdapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.relative_layout_area_back:
                finish();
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
     * 打开全文搜索
     */
    void openSearchAll() {
        Intent intent = new Intent(this, SearchAllActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_search_key_word", keyWord);
        intent.putExtras(bundle);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        // Rows are cleared and the adapter notified before the request, so old rows do not stay on
        // screen while page 1 loads.
        shops.clear();
        shopAdapter.notifyDataSetChanged();
        pageNumber = 1;
        loadShops(pageNumber, pageSize);
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        // The page is incremented even when nothing is loaded. A request is made only while
        // totalPages stays at or above the new page number; otherwise a toast appears and
        // ListRefreshTask is posted to run on the list's UI queue.
        pageNumber++;
        // Example: totalPages 3 and pageNumber 3: a pull-up makes it 4, 3 >= 4 fails and no
        // request is sent; only a pull down sets it back to 1.
        if (totalPages >= pageNumber) {
            loadShops(pageNumber, pageSize);
        } else {
            ToastUtils.showToastRes(this, R.string.text_no_more);
            // View.post queues the task on the UI thread, so it runs after this refresh callback
            // has returned rather than inside it.
            shopListView.post(new ListRefreshTask(this));
        }

    }

}
