/*
 * Shows the user's income and expense records in a pull-to-refresh list that loads pages from the
 * server, twenty records per request. Pull down clears the list, resets pageNo and reloads. Pull
 * up requests again from the current pageNo. Each request is a POST whose reply goes to
 * IncomeExpensesDetailCallback, and a task is posted to the list after each pull.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.common.CostRecord;
import com.lorvono.ttwg.bean.request.GetIncomeExpensesDetailRequest;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.qlq.ly.R;

import java.util.ArrayList;

public class IncomeExpensesDetailActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * pageNo counts from this value and the request adds one, so the first request asks for page
     * 1.
     */
    private static final int INITIAL_PAGE = 0;
    private static final int PAGE_SIZE = 20;

    PullToRefreshListView listView;
    LinearLayout lineView;
    private RelativeLayout emptyView;

    CostRecordAdapter adapter;
    ArrayList<CostRecord> records = new ArrayList<>();
    SimpleJsonParser gson = new SimpleJsonParser();
    /**
     * This class only resets pageNo and never advances it.
     */
    int pageNo;
    /**
     * Starts as true and is not read in this class.
     */
    boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutResId(R.layout.activity_income_expenses);
        super.onCreate(savedInstanceState);
        loadRecords();
    }

    @Override
    public void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.list_view_cost_record);
        lineView = (LinearLayout) findViewById(R.id.linear_layout_view_line);
        emptyView = (RelativeLayout) findViewById(R.id.relative_layout_empty_view);
    }

    @Override
    public void initData() {
        titleBar.setTitle(getString(R.string.cost_record));

        adapter = new CostRecordAdapter(this, records);
        listView.setAdapter(adapter);
        // BOTH enables pull-down and pull-up, which trigger the two refresh callbacks below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The list shows this view whenever the adapter has no rows, including right after a
        // pull-down clears them.
        listView.setEmptyView(emptyView);
    }

    @Override
    public void initListener() {
        titleBar.setLeftActionClickListener(new IncomeExpensesCloseListener(this));
        listView.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNo = INITIAL_PAGE;
        // Old rows are cleared and the adapter is told before the request is sent, so they
        // disappear at once rather than when the reply arrives.
        records.clear();
        adapter.notifyDataSetChanged();
        loadRecords();
        // Posting runs IncomeExpensesRefreshTask on the list's UI queue after this callback
        // returns.
        listView.post(new IncomeExpensesRefreshTask(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadRecords();
        listView.post(new IncomeExpensesReloadTask(this));
    }

    private void loadRecords() {
        Account account = App.getInstance().getAccount();
        if (account != null) {
            // The loading indicator is shown for every request, including each pull.
            showLoading();
            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
            long userId = account.getAccountId();
            GetIncomeExpensesDetailRequest request = new GetIncomeExpensesDetailRequest();
            request.setUserId(userId);
            // Example: with pageNo 0 the body asks for page 1 with pageSize 20.
            request.setPageNo(pageNo + 1);
            request.setPageSize(PAGE_SIZE);
            HttpRequest httpRequest = new AppRequest("http://user.shop.example/manage/user/business/moneyusedetail.html");
            httpRequest.setMethod(HttpMethod.Post);
            httpRequest.setBody(new JsonRequestBody(request));
            httpClient.execute(httpRequest, new IncomeExpensesDetailCallback(this));
        }
    }
}
