/*
 * Paged list of the user's withdrawal records, with pull-to-refresh in both directions.
 * loadRecords posts the user id, page number and page size. WithdrawalRecordCallback then appends
 * the returned rows to the shared records list, notifies the adapter and advances pageNo. Pulling
 * down clears the list and reloads from the first page, while pulling up fetches the next page.
 * Each request shows a loading dialog, which the callback hides.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.request.GetWithdrawalRecordRequest;
import com.lorvono.ttwg.bean.response.WithdrawalRecordInfo;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity;
import com.qlq.ly.R;

import java.util.ArrayList;

/**
 * 提现记录
 */
public class WithdrawalRecordActivity extends BaseActivity implements View.OnClickListener,
        com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Number of rows requested per page.
     */
    private static final int PAGE_SIZE = 20;
    @SuppressWarnings("unused")
    private static final int FIRST_PAGE = 0;
    PullToRefreshListView listView;

    LinearLayout dividerLayout;
    private RelativeLayout emptyView;

    WithdrawalRecordAdapter adapter;
    ArrayList<WithdrawalRecordInfo> records = new ArrayList<WithdrawalRecordInfo>();
    SimpleJsonParser jsonParser = new SimpleJsonParser();

    /**
     * Count of pages already loaded. The request sends pageNo + 1, so the server sees 1-based
     * pages: with 0 pages loaded, it asks for page 1.
     */
    int pageNo = 0;
    /**
     * The callback clears this on the first empty page. After that, a later empty page shows the
     * no-more toast instead.
     */
    boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_withfrawal_record);
        super.onCreate(savedInstanceState);
        loadRecords();
    }

    @Override
    public void bindViews() {
        listView = (PullToRefreshListView) findViewById(R.id.list_view_withdrawal_record);
        dividerLayout = (LinearLayout) findViewById(R.id.linear_layout_view_line);
        emptyView = (RelativeLayout) findViewById(R.id.relative_layout_empty_view);
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle(this.getString(R.string.withdrawal_record));
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        listView.setEmptyView(emptyView);
    }

    @Override
    public void setListeners() {
        toolbar.setLeftActionClickListener(new BackClickListener(this));
        // The adapter holds the same records instance that the callback appends to, so
        // notifyDataSetChanged is enough to show new rows.
        adapter = new WithdrawalRecordAdapter(this, records);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        pageNo = 0;
        // The list is cleared and the adapter notified before the reload, so old rows disappear at
        // once. The first-page request (pageNo 0 sends 1) then refills the list.
        records.clear();
        adapter.notifyDataSetChanged();
        loadRecords();
        // The refresh indicator is stopped on the next UI pass, right after the request is handed
        // off, not when the reply arrives.
        listView.post(new PullDownStopRefresh(this));
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        loadRecords();
        listView.post(new PullUpStopRefresh(this));
    }

    private void loadRecords() {

        Account account = App.getInstance().getAccount();

        // Without a logged-in account, nothing is requested and no loading dialog is shown.
        if (account != null) {
            showLoadingDialog();

            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
            long accountId = account.getAccountId();
            GetWithdrawalRecordRequest requestEntity = new GetWithdrawalRecordRequest();
            requestEntity.setUserId(accountId);
            requestEntity.setPageNo(pageNo + 1);
            requestEntity.setPageSize(PAGE_SIZE);

            HttpRequest request = new AppRequest("https://user.mall.example/manage/user/business/getwithdrawrecordlist.html");
            request.setMethod(HttpMethod.Post);
            request.setBody(new JsonRequestBody(requestEntity));
            httpClient.execute(request, new WithdrawalRecordCallback(this));
        }
    }
}
