/*
 * Shows the user's sale commission records as a paged pull-to-refresh list. loadData POSTs the
 * account id, orderType 1, two empty strings, a page size of 20 and the current page, and
 * SaleIncomeCallback handles the reply. incomeList backs SaleIncomeAdapter, so a pull-down clears
 * it in place and refetches page 1. A pull-up fetches the next page only while that page does not
 * pass totalPages.
 */
package com.lorvono.ttwg.ui.mine.wealth;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.request.SaleIncomeDetailListRequest;
import com.lorvono.ttwg.bean.response.SaleIncomeDetailListResponse;
import com.qlq.ly.R;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public class SaleIncomeDetailActivity extends IncomeDetailBaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    private static final int FIRST_PAGE = 1;

    SaleIncomeAdapter adapter;

    private int orderType = 1;

    private int pageSize = 20;

    private int pageNo = FIRST_PAGE;

    List<SaleIncomeDetailListResponse.SaleIncomeDetail.SaleIncome> incomeList =
            new ArrayList<SaleIncomeDetailListResponse.SaleIncomeDetail.SaleIncome>();

    /**
     * Starts at 0, so until it is updated every pull-up reports no more data.
     */
    int totalPages = 0;

    @Override
    public void setListeners() {
        super.setListeners();
        listView.setOnRefreshListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void findViews() {
        super.findViews();
    }

    @Override
    public void initViews() {
        setHeaderLayout(R.layout.layout_income_list_title_sale);
        // The adapter is created and attached here, before loadData sends the first request.
        addHeaderView();
        loadData();
        super.initViews();

    }

    /**
     * Only wraps incomeList in a SaleIncomeAdapter and attaches it to the list view; it adds no
     * header and sends nothing.
     */
    private void addHeaderView() {
        adapter = new SaleIncomeAdapter(incomeList, this);
        listView.setAdapter(adapter);
    }

    /**
     * Without a logged-in account, it only shows a toast and stops the refresh indicator.
     * Otherwise it shows loading and requests the page held in pageNo.
     */
    private void loadData() {
        Account account = App.getInstance().getAccount();
        if (account == null) {
            ToastUtils.showToastRes(this, R.string.text_no_login);
            listView.onRefreshComplete();
        } else {
            long accountId = account.getAccountId();
            showLoading();
            HttpClient client = HttpClient.create(HttpClientFactory.create(this));
            HttpRequest request = new AppRequest("https://trade.mall.example/trade/order/queryOrderCommissionList.html");
            request.setMethod(HttpMethod.Post);
            request.setBody(new JsonRequestBody(new SaleIncomeDetailListRequest(accountId, orderType, "", "", pageSize, pageNo)));
            client.execute(request, new SaleIncomeCallback(this));
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNo = FIRST_PAGE;
        incomeList.clear();
        // Emptying and notifying first clears the rows on screen before page 1 is fetched again.
        adapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced tentatively. With totalPages 3 and pageNo 3, it becomes 4, fails
        // the check and is restored to 3.
        pageNo++;
        if (totalPages >= pageNo) {
            loadData();
        } else {
            pageNo--;
            ToastUtils.showToastRes(this, R.string.text_no_more);
            // View.post runs the refresh task after this callback returns.
            listView.post(new SaleIncomeRefreshTask(this));
        }

    }

}
